/*
 * Carries one onCreateView call's arguments as AspectJ around-closure state for
 * PublishOverallFeelingFragment; run casts them back and returns onCreateView_aroundBody0's view.
 * The slot order must match the array built in onCreateView, or the casts fail.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishOverallFeelingFragment$AjcClosure1 extends AroundClosure {
  public PublishOverallFeelingFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] possibleState) {
    Object[] state = super.state;
    return PublishOverallFeelingFragment.onCreateView_aroundBody0((PublishOverallFeelingFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
  }
}
