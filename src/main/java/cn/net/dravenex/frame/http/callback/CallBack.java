package cn.net.dravenex.frame.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * App-level result of a request whose body is the envelope
 * {"success":...,"data":...,"msg":"...","errorCode":...}. The caller (utils.HttpUtil.parseData)
 * maps the whole body to {@link #getDataClass()} and hands it to {@link #onSuccess}, or reports
 * {@link #onFailure} with an ErrorType code (4098 network, 4099 data).
 */
public abstract class CallBack<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(Exception e, String message, int errorType);

    /**
     * The class given as type argument by the subclass, e.g. {@code new CallBack<MessagesEntity>()}
     * gives MessagesEntity.class.
     */
    @SuppressWarnings("unchecked")
    public Class<T> getDataClass() {
        Class<?> clazz = getClass();
        // Walks up to the direct subclass of CallBack, so a subclass of that subclass still finds
        // the type argument.
        while (clazz != null && clazz.getSuperclass() != CallBack.class) {
            clazz = clazz.getSuperclass();
        }
        if (clazz != null) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // A parameterized argument yields its raw class, e.g. List<Item> gives List.class,
                // and the element type is lost.
                if (type instanceof ParameterizedType) {
                    type = ((ParameterizedType) type).getRawType();
                }
                if (type instanceof Class) {
                    return (Class<T>) type;
                }
            }
        }
        // Reached when the subclass extends the raw CallBack or passes a type variable on.
        throw new IllegalStateException(getClass().getName() + " gives CallBack no data class");
    }
}
