/*
 * Tests the view-binding base screen and its base view model under Robolectric, driving the main
 * looper by hand through idle() so that posted values and dialog changes land before each
 * assertion. Screen tests reach the model through screen.model and check the loading dialog, the
 * finish request and the permission flow. Timer tests swap the RxJava schedulers for a
 * TestScheduler, so that seconds pass only when the test advances the clock. tearDown undoes the
 * scheduler swap and the router's global state after every test, so no test sees another's hooks.
 */
package com.torvato.lib_base.viewModel

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.torvato.lib_base.utils.BaseLoadProgressDialog
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseViewModel2Test {

    /** The smallest screen on the view-binding base. */
    class Screen : BaseViewModelActivity2<BaseViewModel2, ViewBinding>() {
        /**
         * The screen uses the base view model itself, so the tests exercise only the base
         * behaviour.
         */
        override fun createViewModel() = BaseViewModel2()
        /**
         * The binding is a bare FrameLayout made in code, so the screen needs no layout resource.
         */
        override fun createViewBinding(): ViewBinding {
            val root = FrameLayout(this)
            return ViewBinding { root }
        }
        override fun initView() {}
    }

    /**
     * A virtual clock: timers scheduled on it fire only on triggerActions or advanceTimeBy.
     */
    private val clock = TestScheduler()

    @After
    fun tearDown() {
        // Removes the scheduler handlers that runTimersOnTestClock installs, so later tests get
        // the real schedulers.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // Clears the process-wide router instance, which would otherwise outlive this test.
        ARouter.getInstance().destroy()
    }

    /**
     * Runs everything queued on the paused main looper, such as LiveData posts and dialog show or
     * dismiss calls.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume, so its dialogs can show.
     */
    private fun startScreen() = Robolectric.buildActivity(Screen::class.java).setup().get()

    private fun runTimersOnTestClock() {
        // Computation-scheduler timers follow the virtual clock, while io and main-thread work
        // runs at once on the calling thread, so each tick is delivered during the advance call.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @Test
    fun loadingStatusShowsAndHidesTheScreensDialog() {
        val screen = startScreen()
        screen.model.showLoading()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is BaseLoadProgressDialog && dialog.isShowing)
        screen.model.hideLoading()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun finishActivityClosesTheScreen() {
        val screen = startScreen()
        screen.model.finishActivity()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun countDownPostsTheRemainingMillisEachSecondAndStopsBeforeZero() {
        runTimersOnTestClock()
        val model = BaseViewModel2()
        val values = mutableListOf<Int>()
        model.countDownTime.observeForever { values.add(it) }
        model.startCountDownTime(3)
        // Runs the work due at time zero, which gives the first value before any second has
        // passed.
        clock.triggerActions()
        idle()
        // One tick more than the three seconds counted, so a value of 0 or a fourth value would
        // show up in the list.
        repeat(4) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            idle()
        }
        // 3 seconds gives 3000, 2000 and 1000, and no value is posted once the count reaches zero.
        assertEquals(listOf(3000, 2000, 1000), values)
    }

    @Test
    fun elapsedTimerPostsEachSecondUntilCancelled() {
        runTimersOnTestClock()
        val model = BaseViewModel2()
        val values = mutableListOf<Long>()
        model.timeData.observeForever { values.add(it) }
        model.startTime()
        clock.triggerActions()
        idle()
        repeat(2) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            idle()
        }
        model.cancelTime()
        // Ticks after cancelTime must add nothing to the list.
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        idle()
        assertEquals(listOf(0L, 1000L, 2000L), values)
    }

    @Test
    fun clearingTheModelStopsItsTimerAndCoroutines() {
        runTimersOnTestClock()
        val store = ViewModelStore()
        // Made through a provider and a store so that store.clear() runs the model's clearing
        // path.
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[BaseViewModel2::class.java]
        val values = mutableListOf<Long>()
        model.timeData.observeForever { values.add(it) }
        model.startTime()
        clock.triggerActions()
        idle()
        // A long delay keeps this job alive until the model is cleared.
        val work = model.launch { delay(60_000) }
        store.clear()
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        idle()
        // Only the tick posted before clear() arrives, and the job started through the model is
        // cancelled along with it.
        assertEquals(listOf(0L), values)
        assertTrue(work.isCancelled)
    }

    @Test
    fun grantedPermissionIsReportedWithoutAsking() {
        val screen = startScreen()
        // Granted before the check, so the model should answer true without asking the system.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val results = mutableListOf<Boolean>()
        screen.model.permissionCheckData.observeForever { results.add(it) }
        screen.model.checkPermission(screen, Manifest.permission.CAMERA)
        idle()
        assertEquals(listOf(true), results)
        // No runtime request was made.
        assertNull(shadowOf(screen).lastRequestedPermission)
    }

    @Test
    fun refusedPermissionRequestIsReportedAsFalse() {
        val screen = startScreen()
        val results = mutableListOf<Boolean>()
        screen.model.permissionCheckData.observeForever { results.add(it) }
        screen.model.checkPermission(screen, Manifest.permission.CAMERA)
        idle()
        val request = shadowOf(screen).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        // Feeds a denial back through the screen, which must pass it on to the model as false.
        screen.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        idle()
        assertEquals(listOf(false), results)
    }
}
