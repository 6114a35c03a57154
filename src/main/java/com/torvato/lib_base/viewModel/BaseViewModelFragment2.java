package com.torvato.lib_base.viewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import com.torvato.lib_base.utils.BaseLoadProgressDialog;

/**
 * View-binding fragment: the subclass makes its model and binding; this shows the model's loading state as a
 * dialog and closes the host screen when the model asks. Java, so that subclasses may override initView with
 * View or View?.
 */
public abstract class BaseViewModelFragment2<VM extends BaseViewModel2, VB extends ViewBinding> extends Fragment {

  protected VM model;
  protected VB binding;
  private BaseLoadProgressDialog loadingDialog;

  public abstract VM createViewModel();

  public abstract VB createViewBinding();

  public abstract void initView(View containerView);

  public abstract void initData();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    model = createViewModel();
    binding = createViewBinding();
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    model.getLoadingViewData().observe(getViewLifecycleOwner(), data -> {
      if (data.getStatus() == 1001) showLoadingDialog(data.getLoadingTips());
      else hideLoadingDialog();
    });
    model.getFinishActivityData().observe(getViewLifecycleOwner(), code -> requireActivity().finish());
    initView(view);
    initData();
  }

  public void showLoadingDialog(String msg) {
    hideLoadingDialog();
    loadingDialog = new BaseLoadProgressDialog(requireActivity(), msg);
    loadingDialog.show();
  }

  public void hideLoadingDialog() {
    if (loadingDialog != null) loadingDialog.dismiss();
    loadingDialog = null;
  }
}
