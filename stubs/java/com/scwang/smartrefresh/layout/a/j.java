// Stand-in for SmartRefreshLayout's refresh-layout interface (com.scwang.smartrefresh.layout.api.RefreshLayout),
// under the one-letter name the app's (obfuscated) calls use.
package com.scwang.smartrefresh.layout.a;

public interface j {
}
