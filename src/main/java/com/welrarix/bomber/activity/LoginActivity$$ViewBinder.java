/*
 * Connects the nine view fields of a LoginActivity to the views with matching ids in the source,
 * and sends clicks on five of those views to the activity's single onViewClicked handler. bind
 * must run after the layout is in place, because each required lookup fails when its id is absent.
 * unbind sets back to null every field that bind assigned, so the activity stops referring to
 * those views once it is unbound.
 */
package com.welrarix.bomber.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrarix.bomber.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When the id is missing, findRequiredView throws, and this description string appears in the
    // error message so the failing field can be identified.
    view = finder.findRequiredView(source, R.id.tv_nav_title, "field 'tvNavTitle'");
    target.tvNavTitle = finder.castView(view, R.id.tv_nav_title, "field 'tvNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_nav_back, "field 'ivNavBack' and method 'onViewClicked'");
    target.ivNavBack = finder.castView(view, R.id.iv_nav_back, "field 'ivNavBack'");
    // The debouncing listener ignores a click that arrives before its pending reset runs, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each of the five listeners passes on the clicked view, which lets the shared handler
        // choose its branch by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.iv_accountClear, "field 'ivAccountClear' and method 'onViewClicked'");
    target.ivAccountClear = finder.castView(view, R.id.iv_accountClear, "field 'ivAccountClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound with no listener, because its checked state is read only after a login
    // succeeds.
    view = finder.findRequiredView(source, R.id.checkbox_savePw, "field 'checkbox_savePw'");
    target.checkbox_savePw = finder.castView(view, R.id.checkbox_savePw, "field 'checkbox_savePw'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvNavTitle = null;
    target.ivNavBack = null;
    target.etAccount = null;
    target.ivAccountClear = null;
    target.etPassword = null;
    target.ivClear = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.checkbox_savePw = null;
  }
}
