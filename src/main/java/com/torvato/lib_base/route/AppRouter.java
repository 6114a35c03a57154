package com.torvato.lib_base.route;

import android.app.Activity;
import android.app.Application;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.ixlevel.moduleimageeditor.ImageEditorActivity;
import com.sy.module_onekey_puzzle_hmy.OnekeyPuzzleActivity;
import com.sy.module_picedit.PiceditHomeActivity;
import com.torvato.lib_base.user.UserScreenStandInActivity;

/** ARouter set-up without the annotation processor: the routes of the screens that exist, one line each. */
public final class AppRouter {
  private AppRouter() {}

  public static void init(Application app) {
    try {
      // ARouter's own group (interceptor and autowired services), normally found by the dex scan; it must be
      // there before ARouter.init, which looks the interceptor service up once.
      LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    ARouter.init(app);
    route("/user/route/ModuleUserMemberCenterActivity", UserScreenStandInActivity.class);
    route("/user/route/ModuleUserInfoActivity", UserScreenStandInActivity.class);
    route("/user/route/ModuleUserLoginActivity", UserScreenStandInActivity.class);
    route("/pciedit/route/PICEDITHOME_ACTIVITY", PiceditHomeActivity.class);
    route("/imageeditor/route/ACTIVITY_IMAGE_EDITOR", ImageEditorActivity.class);
    route("/onekeypuzzle/route/ACTIVITY_ONEKEY_PUZZLE", OnekeyPuzzleActivity.class);
  }

  /** Registers one path ("/group/...") for one activity. */
  private static void route(String path, Class<? extends Activity> activity) {
    String group = path.substring(1, path.indexOf('/', 1));
    ARouter.getInstance().addRouteGroup(atlas ->
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, group, null, -1, Integer.MIN_VALUE)));
  }
}
