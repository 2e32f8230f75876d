package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectDealerFragment$AjcClosure1 extends AroundClosure {
public SelectDealerFragment$AjcClosure1(Object[] args) {super(args);}
/**
 * Unpacks state in the order onCreateView packed it: fragment, inflater, container, bundle, join
 * point. Changing only one side breaks these casts.
 */
public Object run(Object[] args) { Object[] state = (Object[])this.state; SelectDealerFragment ajc$this = (SelectDealerFragment) state[0]; LayoutInflater inflater = (LayoutInflater) state[1]; ViewGroup container = (ViewGroup) state[2]; Bundle savedInstanceState = (Bundle) state[3]; JoinPoint thisJoinPoint = (JoinPoint) state[4]; return SelectDealerFragment.onCreateView_aroundBody0(ajc$this, inflater, container, savedInstanceState, thisJoinPoint);}
}
