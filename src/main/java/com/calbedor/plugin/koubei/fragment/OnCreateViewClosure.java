package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the real onCreateView body. The state array is packed by
 * AbsCommentListFragment.onCreateView in the order fragment, inflater, container,
 * savedInstanceState, join point.
 */
public class OnCreateViewClosure extends AroundClosure {
  public OnCreateViewClosure(Object[] state) {
    super(state);
  }

  /**
   * The args parameter is ignored and only the captured state is used, so the state indices must
   * stay in step with that packing order.
   */
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    AbsCommentListFragment fragment = (AbsCommentListFragment) state[0];
    LayoutInflater inflater = (LayoutInflater) state[1];
    ViewGroup container = (ViewGroup) state[2];
    Bundle savedInstanceState = (Bundle) state[3];

    View result = AbsCommentListFragment.createViewBody(fragment, inflater, container, savedInstanceState, (JoinPoint) state[4]);

    return result;
  }
}
