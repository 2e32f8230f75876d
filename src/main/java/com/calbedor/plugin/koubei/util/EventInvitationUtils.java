/*
 * Fetches event invitation settings and shows an invitation dialog on the given activity at most
 * once for each new configuration version. getNewEnergyInvite starts the request through a new
 * EventInvitationServant, whose callback hands the response to showInviteDialog, which compares
 * its version with the one saved through KoubeiSpHelper. onDestory releases the request held by
 * that servant.
 */
package com.calbedor.plugin.koubei.util;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.EventInvitationEntity;
import com.calbedor.plugin.koubei.servant.EventInvitationServant;
import com.calbedor.plugin.koubei.view.InviteDialog;

public class EventInvitationUtils {
    private Activity mActivity;
    private EventInvitationServant mInviteServant;

    public EventInvitationUtils(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void getNewEnergyInvite() {
        mInviteServant = new EventInvitationServant();
        mInviteServant.getRequestParams(new ResponseListener<EventInvitationEntity>() {
            @Override
            public void onReceiveData(EventInvitationEntity eventInvitationEntity, EDataFrom eDataFrom, Object o) {
                showInviteDialog(eventInvitationEntity);
            }
        });
    }

    private void showInviteDialog(EventInvitationEntity data) {
        // The dialog appears only when the received version is higher; with 3 saved and 4 received
        // it shows and saves 4, after which another response of 4 is ignored.
        if (data.getConfigversion() > KoubeiSpHelper.getEventInvitationVersion()) {
            InviteDialog registerDialog = new InviteDialog();
            Bundle bundle = new Bundle();
            bundle.putString("invite_url", data.getInviteUrl());
            bundle.putString("img_url", data.getInviteImgUrl());
            registerDialog.setArguments(bundle);
            FragmentManager fm = mActivity.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(registerDialog, "InviteDialog");
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, where a plain commit would throw.
            ft.commitAllowingStateLoss();
            KoubeiSpHelper.setEventInvitationVersion(data.getConfigversion());
        }
    }

    public void onDestory() {
        RequestUtil.releaseRequest(mInviteServant);
    }
}
