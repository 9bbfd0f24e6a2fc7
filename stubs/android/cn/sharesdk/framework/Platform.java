// Stand-in for MobTech ShareSDK: a sharing platform, known by its name.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
