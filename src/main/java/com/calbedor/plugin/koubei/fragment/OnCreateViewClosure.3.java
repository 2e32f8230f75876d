package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] args) {
        super(args);
    }

    /**
     * Unpacks the state array in the order onCreateView built it and runs the static view-creation
     * body.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return PublishedKoubeiListFragment.onCreateViewBody(
                (PublishedKoubeiListFragment) state[0],
                (LayoutInflater) state[1],
                (ViewGroup) state[2],
                (Bundle) state[3],
                (JoinPoint) state[4]);
    }
}
