/*
 * Holds the arguments of one onCreateView call as AspectJ around-closure state. When the advice
 * proceeds, run casts them back in order and returns the view built by
 * PublishCompleteFragment.onCreateView_aroundBody0.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishCompleteFragment$AjcClosure1 extends AroundClosure {
  public PublishCompleteFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] possibleState) {
    Object[] state = super.state;
    return PublishCompleteFragment.onCreateView_aroundBody0((PublishCompleteFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
  }
}
