/*
 * Backs a detail view by loading the detail, consult-price, next-part list, advert, small-video
 * and edit-status data, and by recording favorites and view history. Each load method builds a new
 * servant or request object, stores it in a field, starts an asynchronous call and forwards a
 * successful result to the view. Most click handlers pass straight through to view navigation.
 * Favorites and history are written locally through DataSourceUtil, with addfavorite building the
 * shared record. Each load replaces its field, so only the latest request of each kind can be
 * released, and onDestroy must run when the screen ends.
 */
package com.calbedor.plugin.koubei.core.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calbedor.advertlib.common.sdk.request.MainAppAdvertRequest;
import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.net.cache.AHCache;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.bean.FavoritesDBEntity;
import com.calbedor.plugin.koubei.bean.KoubeiConsultPriceEntity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiEditStatusEntity;
import com.calbedor.plugin.koubei.bean.KoubeiResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecResultEntity;
import com.calbedor.plugin.koubei.bean.comment.PublishCommentResult;
import com.calbedor.plugin.koubei.bean.owner.UserInfo;
import com.calbedor.plugin.koubei.core.contract.KDetailContract;
import com.calbedor.plugin.koubei.servant.AddEnergyServant;
import com.calbedor.plugin.koubei.servant.KGetActiveUrlServant;
import com.calbedor.plugin.koubei.servant.KSmallVideoListServant;
import com.calbedor.plugin.koubei.servant.KoubeiDetailConsultPriceServant;
import com.calbedor.plugin.koubei.servant.KoubeiDetailServant;
import com.calbedor.plugin.koubei.servant.KoubeiEditStatusServant;
import com.calbedor.plugin.koubei.servant.KoubeiHelpfulPostServant;
import com.calbedor.plugin.koubei.servant.KoubeiSeriesSpecServant;
import com.calbedor.plugin.koubei.servant.comment.CommentSendHelper;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.calbedor.plugin.koubei.util.MyTimer;
import com.calbedor.plugin.koubei.util.RequestUtil;
import com.google.gson.Gson;

import java.util.HashMap;

public class KDetailPresenter implements KDetailContract.Presenter {
    /**
     * Set once in the constructor and called directly from the response callbacks and click
     * handlers.
     */
    private KDetailContract.View mView;
    private KoubeiDetailServant mKoubeiDetailServant;
    private KoubeiDetailConsultPriceServant mKoubeiDetailConsultPriceServant;
    private KoubeiSeriesSpecServant mKoubeiListServant;
    private MainAppAdvertRequest mMainAppAdvertRequest;
    private KoubeiHelpfulPostServant mHelpfulPostServant;
    private CommentSendHelper mCommentSendHelper;
    private KoubeiEditStatusServant mEditStatusServant;
    private AddEnergyServant mAddEnergyServant;
    private KGetActiveUrlServant mActiveUrlServant;
    private MyTimer mTimer;
    private int timelength;

    public KDetailPresenter(KDetailContract.View pView) {
        mView = pView;
    }

    @Override
    public void loadDetailData(final int repId, final boolean isRefresh, boolean isLoadMore, boolean isGetCache) {
        // A new servant replaces the previous one on every call, so onDestroy can release only the
        // most recent detail request.
        mKoubeiDetailServant = new KoubeiDetailServant(repId);
        mKoubeiDetailServant.getDetailData(isGetCache, new ResponseListener<KoubeiDetailResultEntity>() {
            @Override
            public void onReceiveData(KoubeiDetailResultEntity bean, EDataFrom dataFrom, Object tag) {
                // isRefresh is captured so the view can tell a refresh result from a first load,
                // on success and on failure alike.
                mView.initDetailUI(bean, isRefresh);
            }

            @Override
            public void onFailure(AHError error, Object tag) {
                mView.loadDetailFailure(error, isRefresh);
            }
        });
    }

    @Override
    public void loadConsultPriceData(KoubeiDetailResultEntity mainResult, boolean isGetCache) {
        // Built from a detail result, so this must follow a successful loadDetailData.
        mKoubeiDetailConsultPriceServant = new KoubeiDetailConsultPriceServant(mainResult);
        mKoubeiDetailConsultPriceServant.getConsultPriceResult(isGetCache, new ResponseListener<KoubeiConsultPriceEntity>() {
            @Override
            public void onReceiveData(KoubeiConsultPriceEntity bean, EDataFrom dataFrom, Object tag) {
                mView.initConsultPriceUI(bean);
            }

            @Override
            public void onFailure(AHError error, Object tag) {

            }
        });
    }

    @Override
    public void loadNextPartDetailData(int type, int pSeriesId, int pSpecId, int autoId, int page, int pagesize, int issummary, int isgp, int issales) {
        mKoubeiListServant = new KoubeiSeriesSpecServant();
        // The nine paging and filter arguments go to the servant unchanged and in the same order.
        mKoubeiListServant.getRequestParams(type, pSeriesId, pSpecId, autoId, page, pagesize, issummary, isgp, issales, new ResponseListener<KoubeiSeriesSpecResultEntity>() {
            @Override
            public void onReceiveData(KoubeiSeriesSpecResultEntity pBean, EDataFrom pDataFrom, Object tag) {
                // A null bean or null list is dropped: the view is neither refreshed nor told of a
                // failure.
                if (pBean != null && pBean.getList() != null) {
                    mView.refreshNextPartDetailUI(pBean.getList());
                }
            }

            @Override
            public void onFailure(AHError pError, Object tag) {
                mView.refreshNextPartFailure();
            }
        });

    }

    @Override
    public void loadAdvert(String modelId, String modelName, String modelParentId) {
        // Every value is a string, and the location values are read from LocationHelper at call
        // time, so a city change between two calls changes the next request.
        HashMap<String, String> params = new HashMap<>();
        params.put("series", modelId);
        params.put("wd", modelName);
        params.put("wdc", String.valueOf(modelId));
        params.put("wdt", "3");
        params.put("islistmodel", "0");
        params.put("areaid", modelParentId);
        params.put("v", AHClientConfig.getInstance().getAhClientVersion());
        params.put("deviceid", DeviceHelper.getIMEI());
        params.put("city", LocationHelper.getInstance().getChoseCityId());
        params.put("lng", LocationHelper.getInstance().getCurrentLongitude());
        params.put("lat", LocationHelper.getInstance().getCurrentLatitude());
        params.put("gps_city", LocationHelper.getInstance().getCurrentCityId(false));
        mMainAppAdvertRequest = new MainAppAdvertRequest();
        mMainAppAdvertRequest.getAdvertData(params, new ResponseListener<AdvertResultBean>() {
            @Override
            public void onReceiveData(AdvertResultBean pBean, EDataFrom pDataFrom, Object tag) {
                mView.initAdvertUI(pBean);
            }

            // Only the base listener's handling runs, and the view gets no callback on failure.
            @Override
            public void onFailure(AHError pError, Object tag) {
                super.onFailure(pError, tag);
            }
        });
    }

    @Override
    public void loadSmallVideoList(int repid, int seriesId, int specId, int isowner) {
        //先将上次缓存清空
        AHCache.writeCache("k_detail_small_video_cache_key", "", 60 * 60);
        // Results are never sent to the view; they only refill the cache key that was cleared
        // above, so a failed request leaves it empty rather than holding the previous screen's
        // videos.
        KSmallVideoListServant servant = new KSmallVideoListServant(repid, seriesId, specId, isowner);
        servant.getVideoList(new ResponseListener<String>() {
            @Override
            public void onReceiveData(String pBean, EDataFrom pDataFrom, Object tag) {
                // The raw string response is stored as is, with the same 60 * 60 lifetime argument
                // as the clearing write.
                AHCache.writeCache("k_detail_small_video_cache_key", pBean, 60 * 60);
            }
        });
    }

    @Override
    public void onSpecTextClick(KoubeiDetailResultEntity mainResult) {
        mView.jumpToRepSpecList(mainResult);
    }

    @Override
    public void onUserInfoClick(KoubeiDetailResultEntity mainResult) {
        mView.jumpToOtherUserInfo(mainResult);
    }

    @Override
    public void onHelpFulClick(int id) {
        // The analytics device ID goes with the post, and the null listener means the outcome
        // never reaches the view.
        mHelpfulPostServant = new KoubeiHelpfulPostServant(id, UmsAnalytics.getDeviceID());
        mHelpfulPostServant.postKoubeiHelpful(null);
    }

    @Override
    public void onRecommendRepItemClick(View pView) {
        mView.jumpToRecommendRep(pView);
    }

    @Override
    public void onRecommendSeriesItemClick(View pView) {
        mView.jumpToRepSeriesList(pView);
    }

    @Override
    public void onTitleMenuClick(KoubeiDetailResultEntity mainResult) {
        mView.showMunuPopWindow(mainResult);
    }

    @Override
    public void onShareViewClick(KoubeiDetailResultEntity mainResult) {
        mView.showShareDrawer(mainResult);
    }

    @Override
    public void onFavoriteClick(KoubeiDetailResultEntity mainResult) {
        // A null result does nothing at all.
        if (mainResult != null) {
            // Toggles the favorite: an existing record is updated with action 1 and the view is
            // shown as unfavorited, otherwise addfavorite inserts a new record and the view is
            // shown as favorited.
            boolean exist = DataSourceUtil.isKouBeiFavoriteExist(mainResult.getId());
            if (exist) {
                FavoritesDBEntity fadbEntity = new FavoritesDBEntity();
                fadbEntity.setAction(1);
                fadbEntity.setContentId(mainResult.getId());
                fadbEntity.setTypeId(8);
                DataSourceUtil.updateKouBeiFavoriteInfo(fadbEntity);
                // The view is refreshed right after the local write and does not wait for any
                // sync.
                mView.refreshFavoritorView(false, mainResult);
            } else {
                addfavorite(0, mainResult);
                mView.refreshFavoritorView(true, mainResult);
            }
        }
    }

    @Override
    public void addViewHistory(KoubeiDetailResultEntity mainResult) {
        // isHistory 1 sends the same summary to the history table instead of the favorites table.
        addfavorite(1, mainResult);
    }

    @Override
    public void onReplyCountClick(int id) {
        mView.jumpToCommentList(id);
    }

    @Override
    public void postComment(FragmentActivity activity, Fragment fragment, int appId, String objId, String content, String targetReplyId, String imgUrl) {
        // Created lazily and then reused for later posts, so onDestroy has a single helper to
        // release.
        if (mCommentSendHelper == null) {
            mCommentSendHelper = new CommentSendHelper();
        }
        // Both ids are concatenated onto an empty string, so a null targetReplyId is sent as the
        // text "null".
        mCommentSendHelper.sendComment(activity, fragment, appId, "" + objId, content, "" + targetReplyId,
                imgUrl, true, new CommentSendHelper.OnSendListener() {
                    @Override
                    public void onSuccess(final PublishCommentResult result, final UserInfo info) {
                        // The base onSuccess runs first with only the result, and then the view
                        // gets both the result and the user info.
                        super.onSuccess(result);
                        mView.postCommentSuccess(result, info);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }
                }
        );
    }

    @Override
    public void loadRepEditStatus(final int koubeiId, int authorId) {
        // With no logged-in user the author is compared with 0, so an authorId of 0 still counts
        // as self and triggers the request.
        boolean isSelf = authorId == (UserHelper.getUser() != null ? UserHelper.getUser().getUserId() : 0);
        if (isSelf) {
            mEditStatusServant = new KoubeiEditStatusServant();
            mEditStatusServant.getEditStatus(koubeiId, new ResponseListener<KoubeiEditStatusEntity>() {
                @Override
                public void onReceiveData(KoubeiEditStatusEntity koubeiEditStatusEntity, EDataFrom dataFrom, Object tag) {
                    mView.refreshNavRightview(koubeiEditStatusEntity);
                }

                @Override
                public void onFailure(AHError error, Object tag) {
                    super.onFailure(error, tag);
                }
            });
        } else {
            // For other authors no request is made; a local entity with edit status 0 drives the
            // same view method that a server response would.
            KoubeiEditStatusEntity entity = new KoubeiEditStatusEntity();
            entity.setEditStatus(0);
            mView.refreshNavRightview(entity);
        }
    }

    @Override
    public void onDestroy() {

        // Each field holds only its most recent servant, and fields that were never assigned are
        // passed in as null.
        RequestUtil.releaseRequest(mKoubeiDetailServant);
        RequestUtil.releaseRequest(mKoubeiDetailConsultPriceServant);
        RequestUtil.releaseRequest(mKoubeiListServant);
        RequestUtil.releaseRequest((BaseServant) mMainAppAdvertRequest);
        RequestUtil.releaseRequest(mHelpfulPostServant);
        RequestUtil.releaseRequest(mEditStatusServant);
        RequestUtil.releaseRequest(mAddEnergyServant);
        RequestUtil.releaseRequest(mActiveUrlServant);
        if (mCommentSendHelper != null) {
            mCommentSendHelper.release();
        }
        // Nulling the timer after cancel means a second onDestroy skips it.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Builds a type 8, action 0, unsynced record whose content is a JSON summary of the id,
     * author, post time, series and spec. mainResult must be non-null, since getId is called on it
     * before any check.
     */
    public void addfavorite(int isHistory, KoubeiDetailResultEntity mainResult) {
        FavoritesDBEntity fadbEntity = new FavoritesDBEntity();
        fadbEntity.setTypeId(8);
        fadbEntity.setAction(0);
        fadbEntity.setContentId(mainResult.getId());
        fadbEntity.setIsHistory(isHistory);
        fadbEntity.setIsSync(0);

        KoubeiResultEntity.KoubeiEntity vEntity = new KoubeiResultEntity.KoubeiEntity();
        vEntity.setId(mainResult.getId());
        vEntity.setAuthor(mainResult.getMembername());
        vEntity.setPosttime(mainResult.getReportdate());
        vEntity.setSeriesid(mainResult != null ? mainResult.getSeriesId() : 0);
        vEntity.setSeriesname(mainResult != null ? mainResult.getSeriesName() : "");
        vEntity.setSpecId(mainResult != null ? mainResult.getSpecId() : 0);
        vEntity.setSpecname(mainResult != null ? mainResult.getSpecName() : "");
        Gson gJson = new Gson();
        fadbEntity.setContent(gJson.toJson(vEntity));
        // Only 1 writes to history, keyed by the id as a string; any other value, including the 0
        // from onFavoriteClick, inserts a favorite.
        if (isHistory == 1) {
            //更新历史表
            DataSourceUtil.insertHistoryData("8", String.valueOf(mainResult.getId()), gJson.toJson(vEntity));
        } else {
            DataSourceUtil.insertKouBeiFavoriteInfo(fadbEntity);
        }

    }


}
