// Stand-in for the youth Banner library's constants: the indicator gravity the app passes.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
