// Stand-in for SmartRefreshLayout's refresh and load-more listener (listener.OnRefreshLoadMoreListener),
// under the obfuscated names the app calls: a(j) loads more, b(j) refreshes.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.j;

public interface d {
    void a(j refreshLayout);

    void b(j refreshLayout);
}
