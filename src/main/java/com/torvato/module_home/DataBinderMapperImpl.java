// Hand-written in the shape of the generated per-module mapper: one LAYOUT_ constant, one lookup line and one
// branch in getDataBinder per data-binding layout (tag "layout/<name>_0" on the layout's root).
package com.torvato.module_home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvato.module_home.databinding.ActivityMymainBindingImpl;
import com.torvato.module_home.databinding.FragmentHomepageBindingImpl;
import com.torvato.module_home.databinding.FragmentModelLibBindingImpl;
import com.torvato.module_home.databinding.FragmentMineBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a layout id into its binding in two steps: the resource id becomes a small local constant,
 * then the root view's tag must match that layout's expected string. For example,
 * R.layout.fragment_homepage maps to 3, and a root tagged "layout/fragment_homepage_0" yields a
 * FragmentHomepageBindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder reads as a layout that does not belong to this module.
   */
  private static final int LAYOUT_FRAGMENTMINE = 1;
  private static final int LAYOUT_ACTIVITYMYMAIN = 2;
  private static final int LAYOUT_FRAGMENTHOMEPAGE = 3;
  private static final int LAYOUT_FRAGMENTMODELLIB = 4;
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mymain, LAYOUT_ACTIVITYMYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_model_lib, LAYOUT_FRAGMENTMODELLIB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts outside this module fall through to the null return, which tells the caller that
    // this mapper does not handle them.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root has no tag cannot be identified, so this fails loudly instead
      // of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTMINE) {
        // The tag must be exactly the one recorded for this layout; any other value throws instead
        // of building a binding over the wrong tree.
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_ACTIVITYMYMAIN) {
        if ("layout/activity_mymain_0".equals(tag)) {
          return new ActivityMymainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mymain is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTHOMEPAGE) {
        if ("layout/fragment_homepage_0".equals(tag)) {
          return new FragmentHomepageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
      }
      if (localizedLayoutId == LAYOUT_FRAGMENTMODELLIB) {
        if ("layout/fragment_model_lib_0".equals(tag)) {
          return new FragmentModelLibBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_model_lib is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This mapper builds nothing from several root views, so the multi-root form always returns
    // null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Does the reverse lookup from tag to layout id; a null or unknown tag gives 0.
    if (tag == null) return 0;
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR._all is registered, so the SparseArray returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the library's base-adapters mapper as a dependency alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(1);
    static {
      sKeys.put(BR._all, "_all");
    }
  }

  /**
   * Must hold the same four layouts and tag strings as INTERNAL_LAYOUT_ID_LOOKUP and the branches
   * in getDataBinder; a layout added to one but not the others resolves in one direction only.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>();
    static {
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/activity_mymain_0", R.layout.activity_mymain);
      sKeys.put("layout/fragment_homepage_0", R.layout.fragment_homepage);
      sKeys.put("layout/fragment_model_lib_0", R.layout.fragment_model_lib);
    }
  }
}
