/*
 * Declares the view and presenter for the koubei detail page. The presenter side loads the detail,
 * edit status, consult price, next-part pages, small videos and adverts, and handles menu, share,
 * favorite, helpful, comment and user clicks. The view side has a matching UI callback for most of
 * these: initDetailUI, refreshNavRightview, initConsultPriceUI, refreshNextPartDetailUI and
 * initAdvertUI. Most click handlers take the whole KoubeiDetailResultEntity, so they need a loaded
 * detail.
 */
package com.calbedor.plugin.koubei.core.contract;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.KoubeiConsultPriceEntity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiEditStatusEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecListEntity;
import com.calbedor.plugin.koubei.bean.comment.PublishCommentResult;
import com.calbedor.plugin.koubei.bean.owner.UserInfo;
import com.calbedor.plugin.koubei.core.BasePresenter;
import com.calbedor.plugin.koubei.core.BaseView;

import java.util.ArrayList;

public interface KDetailContract {

    interface View extends BaseView<Presenter> {

        void showMunuPopWindow(KoubeiDetailResultEntity entity);

        void showShareDrawer(KoubeiDetailResultEntity entity);

        void initDetailUI(KoubeiDetailResultEntity entity, boolean isScrollToTop);

        void refreshNavRightview(KoubeiEditStatusEntity status);

        /**
         * The parameter is written as android.view.View because the nested interface named View
         * hides the Android class inside this contract.
         */
        void jumpToRecommendRep(android.view.View view);

        void jumpToRepSeriesList(android.view.View view);

        /**
         * The separate isNetworkFailure flag lets the view tell a network failure apart from other
         * errors carried in the AHError.
         */
        void loadDetailFailure(AHError error, boolean isNetworkFailure);

        void refreshFavoritorView(boolean isFavor, KoubeiDetailResultEntity entity);

        void jumpToCommentList(int commentnumer);

        void jumpToRepSpecList(KoubeiDetailResultEntity entity);

        void jumpToOtherUserInfo(KoubeiDetailResultEntity entity);
        /**
         * Marked deprecated, while postCommentSuccess is still declared and takes both the
         * PublishCommentResult and the UserInfo.
         */
        @Deprecated
        void postCommentFailure(AHError error);

        void postCommentSuccess(PublishCommentResult result, UserInfo userInfo);

        void initConsultPriceUI(KoubeiConsultPriceEntity entity);

        void refreshNextPartDetailUI(ArrayList<KoubeiSeriesSpecListEntity> list);

        void refreshNextPartFailure();

        void initAdvertUI(AdvertResultBean advertDataEntity);
    }

    interface Presenter extends BasePresenter {

        /**
         * isToCommentArea and isToRecommendArea are two separate flags, so a caller could set
         * both.
         */
        void loadDetailData(int koubeiId, boolean isRefresh,boolean isToCommentArea,boolean isToRecommendArea);

        void onTitleMenuClick(KoubeiDetailResultEntity resultEntity);

        void loadRepEditStatus(int koubeiId, int seriesId);

        /**
         * The android.view.View is fully qualified here as well, for the same shadowing reason.
         */
        void onRecommendSeriesItemClick(android.view.View view);

        void onReplyCountClick(int koubeiId);

        void postComment(FragmentActivity activity, Fragment fragment, int koubeiId, String subTypeId, String referid, String content,String locationMessage);

        void onSpecTextClick(KoubeiDetailResultEntity resultEntity);

        void onFavoriteClick(KoubeiDetailResultEntity resultEntity);

        void onShareViewClick(KoubeiDetailResultEntity resultEntity);

        void onHelpFulClick(int koubeiId);

        void loadConsultPriceData(KoubeiDetailResultEntity resultEntity, boolean isSmoothScroll);

        void onUserInfoClick(KoubeiDetailResultEntity resultEntity);

        /**
         * Nine ints describe one request: series and spec ids, page size and page, an order id,
         * stype, and the first series and spec ids. On the view side, refreshNextPartDetailUI
         * takes a list of KoubeiSeriesSpecListEntity, and refreshNextPartFailure takes no
         * arguments.
         */
        void loadNextPartDetailData(int koubeiId,int seriesId, int specId, int pageSize, int page, int orderId, int stype, int firstSeriesId, int firstSpecId);

        void loadSmallVideoList(int category, int pageIndex, int pageSize, int cmsId);

        /**
         * All three identifiers are strings. On the view side, initAdvertUI takes an
         * AdvertResultBean.
         */
        void loadAdvert(String key,String positionId,String pageId);

        void onRecommendRepItemClick(android.view.View view);

        void addViewHistory(KoubeiDetailResultEntity resultEntity);
    }
}
