/*
 * AspectJ around-closure holding one onCreateView call of KHistoryKoubeiFragment. run reads only
 * the captured state, not its own argument, so the slot order built in onCreateView must match
 * these casts or a ClassCastException follows.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KHistoryKoubeiFragment$AjcClosure1 extends AroundClosure {
    public KHistoryKoubeiFragment$AjcClosure1(Object[] args){
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        return KHistoryKoubeiFragment.onCreateView_aroundBody0((KHistoryKoubeiFragment)state[0],(LayoutInflater)state[1],(ViewGroup)state[2],(Bundle)state[3],(JoinPoint)state[4]);
        }
}
