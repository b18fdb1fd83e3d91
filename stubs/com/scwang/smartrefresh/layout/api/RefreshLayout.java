// Stand-in for SmartRefreshLayout's RefreshLayout interface, the type its listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
