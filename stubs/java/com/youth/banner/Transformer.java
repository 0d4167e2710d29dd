// Stand-in for the youth Banner library's page transitions: Default slides the pages as a ViewPager does.
package com.youth.banner;

public enum Transformer {
    Default
}
