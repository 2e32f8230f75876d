package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createViewBody for the fragment from the arguments captured in onCreateView.
 */
public class OnCreateViewClosure extends AroundClosure {

    public OnCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the captured state by fixed index; the run arguments are ignored. The order must
        // match onCreateView's args array.
        KQAVideoPublishCompleteFragment fragment = (KQAVideoPublishCompleteFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint linkThisJoinPoint = (JoinPoint) state[4];
        return KQAVideoPublishCompleteFragment.createViewBody(fragment,inflater,container,savedInstanceState,linkThisJoinPoint);
    }
}
