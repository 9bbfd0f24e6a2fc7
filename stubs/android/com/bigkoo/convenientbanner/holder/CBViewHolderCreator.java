// Stand-in for saiwu-bigkoo Android-ConvenientBanner: hands the banner a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
