// Stand-in for the host app's holder of a list's tip strip.
package com.calbedor.commonlib.view.refreshableview.tipview;

public interface RefreshableTopViewHolder {
    RefreshableTopView getRefreshableTopView();
}
