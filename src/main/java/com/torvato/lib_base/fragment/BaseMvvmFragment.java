/*
 * Base fragment that pairs a data-binding layout with a view model found by reflection. It also
 * offers activity launch helpers, built on the host activity it stores at attach time.
 */
package com.torvato.lib_base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.torvato.lib_base.viewModel.BaseViewModel;
import java.lang.reflect.ParameterizedType;

/**
 * Data-binding fragment: inflates initLayout(), binds the view model named by the second type argument as
 * variable initBR(), then calls initView() once the view exists. Java, so that subclasses may override initView
 * with View or View?.
 */
public abstract class BaseMvvmFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

  protected DB binding;
  protected FragmentActivity mContext;

  public abstract int initLayout();

  public abstract int initBR();

  public abstract void initView(View view, Bundle savedInstanceState);

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Stored here so that navigateTo and navigateToWithBundle have an activity to build their
    // Intents from.
    mContext = requireActivity();
  }

  @Override
  @SuppressWarnings("unchecked")
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned root to container
    // itself.
    binding = DataBindingUtil.inflate(inflater, initLayout(), container, false);
    // The view model class is the second type argument of the direct superclass, so subclasses
    // must name concrete types.
    Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    // ViewModelProvider(this) scopes the model to this fragment, not to its activity.
    binding.setVariable(initBR(), new ViewModelProvider(this).get(vmClass));
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This runs after onCreateView has returned the binding's root, so binding is set by now.
    initView(view, savedInstanceState);
  }

  public void navigateTo(Class<?> clazz) {
    startActivity(new Intent(mContext, clazz));
  }

  public void navigateToWithBundle(Class<?> clazz, Bundle bundle) {
    startActivity(new Intent(mContext, clazz).putExtras(bundle));
  }
}
