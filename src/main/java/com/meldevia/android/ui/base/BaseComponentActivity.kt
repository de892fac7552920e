/*
 * Gives every screen a shared Compose base: a Hilt-injected activity, app-styled snackbars, status
 * bar and theme syncing, logout redirection and ARouter navigation helpers. The activity's
 * constructor registers injection, onCreate then lets ARouter fill route extras and sets the
 * Compose content, and the composables read preference state from the injected PreferencesHelper.
 * The two composition locals default to null, so any reader must handle a screen without a
 * provider.
 */
package com.meldevia.android.ui.base

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.common.snackbar.MySnackbarData
import com.meldevia.android.ui.common.snackbar.MySnackbarDefaults
import com.meldevia.android.ui.common.snackbar.MySnackbarHostState
import com.meldevia.android.ui.common.snackbar.MySnackbarType
import com.meldevia.android.ui.common.snackbar.Snackbar
import com.meldevia.android.ui.theme.COLOR_INFO
import com.meldevia.android.ui.theme.COLOR_WARN
import com.meldevia.android.ui.theme.CustomTheme
import com.google.accompanist.systemuicontroller.SystemUiController
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.data.prefs.PreferencesHelper
import com.meldevia.android.ui.theme.CustomThemeEnum
import com.meldevia.android.util.LoggedInMode
import com.meldevia.android.util.ThemeType
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject

/**
 * Static local: changing the provided value recomposes everything below the provider instead of
 * only the readers.
 */
val LocalSnackbarHostState = staticCompositionLocalOf<MySnackbarHostState?> { null }
val LocalSystemUiController = staticCompositionLocalOf<SystemUiController?> { null }


/**
 * Renders snackbar data with an icon chosen by type, a message capped at two lines and an optional
 * text-button action.
 */
@Composable
fun MySnackbar(
    snackbarData: MySnackbarData,
    modifier: Modifier = Modifier,
    actionOnNewLine: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small,
    backgroundColor: Color = MySnackbarDefaults.backgroundColor,
    contentColor: Color = MaterialTheme.colors.surface,
    actionColor: Color = MySnackbarDefaults.primaryActionColor,
    elevation: Dp = 6.dp
) {
    val actionLabel = snackbarData.actionLabel
    // A null action leaves Snackbar without an action slot, so only data with an action label
    // shows a button.
    val actionComposable: (@Composable () -> Unit)? = if (actionLabel != null) {
        @Composable {
            TextButton(
                onClick = { snackbarData.performAction() },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = actionColor
                ),
                content = {
                    Text(
                        text = actionLabel,
                        style = CustomTheme.typography.s12_medium_l15
                    )
                }
            )
        }
    } else {
        null
    }

    Snackbar(
        modifier = modifier.padding(12.dp),
        action = actionComposable,
        actionOnNewLine = actionOnNewLine,
        shape = shape,
        // The background follows the snackbar type rather than the backgroundColor parameter
        backgroundColor = if (snackbarData.type == MySnackbarType.WARN) COLOR_WARN else COLOR_INFO,
        contentColor = contentColor,
        elevation = elevation
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            when (snackbarData.type) {
                MySnackbarType.SUCCESS -> {
                    // Color.Unspecified keeps the drawable's own colours instead of tinting it
                    // with contentColor.
                    Icon(
                        painterResource(id = R.drawable.ic_notice_success),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }

                MySnackbarType.WARN -> {
                    Icon(
                        painterResource(id = R.drawable.ic_notice_warn),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }

                else -> {

                }
            }
            // Types other than SUCCESS and WARN draw no icon, yet the text keeps its 8dp start
            // padding.
            Text(
                text = snackbarData.message.message,
                modifier = Modifier.padding(start = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CustomTheme.typography.s12_medium_l15
            )
        }
    }
}

/**
 * The lambda is invoked only when the receiver is non-null, because of the safe call; a null
 * controller does nothing.
 */
fun SystemUiController?.setStatusBarColor(darkIcon: () -> Boolean) {
    this?.setStatusBarColor(
        color = Color.Transparent,
        darkIcons = darkIcon()
    )
}

/**
 * The base of every screen. Before onCreate runs, Hilt fills the activity's @Inject fields through
 * its checked-in *_GeneratedInjector (method "inject" + class name on the activity component); in
 * onCreate ARouter fills its @Autowired route extras, then the content is set: CustomTheme around
 * BaseComponentActivityContent, which draws ProvideCompose() under the view model's snackbar host.
 * `by viewModels()` gets Hilt's ViewModel factory through defaultViewModelProviderFactory.
 */
abstract class BaseComponentActivity<VM : BaseViewModel<*>> : ComponentActivity(),
    GeneratedComponentManagerHolder {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    /**
     * Each subclass supplies its own view model, typically through viewModels(), which uses the
     * factory below.
     */
    abstract val viewModel: VM

    @Composable
    abstract fun ProvideCompose()

    @Composable
    abstract fun ProvideComposeLightPreview()

    /**
     * Lazy, so the component manager is first built when inject() asks for the generated
     * component.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Guards against injecting twice if the context-available callback fires again.
     */
    private var injected = false

    init {
        // Runs inside ComponentActivity.onCreate, before any subclass code reads injected fields.
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Reflection example: for a subclass named FooActivity it loads FooActivity_GeneratedInjector
     * and calls injectFooActivity(FooActivity) on the activity component. A subclass whose
     * injector class or method name differs will throw here.
     */
    protected open fun inject() {
        if (!injected) {
            injected = true
            val injector = Class.forName(javaClass.name + "_GeneratedInjector")
            injector.getMethod("inject" + javaClass.simpleName, javaClass)
                .invoke(generatedComponent(), this)
        }
    }

    /**
     * Wraps the default factory so view models with Hilt-injected constructors can be created,
     * falling back to the standard factory otherwise.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Order matters: super.onCreate dispatches the context-available listeners, so
     * preferencesHelper is injected before setContent's composables read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContent {
            CustomTheme {
                BaseComponentActivityContent(this)
            }
        }
    }

    /**
     * Applies the stored theme choice (following the system when it is SYSTEM) and matches the
     * status bar icons to it.
     */
    @Composable
    fun InitSystemUi(controller: SystemUiController) {
        // Delegated read of preference state, so a stored theme change recomposes this function.
        val themeType by preferencesHelper.themeType
        // Example: a stored value equal to ThemeType.DARK.type gives dark = true, the DARK theme
        // and light status bar icons; an unknown value follows the system setting.
        val dark = when (themeType) {
            ThemeType.LIGHT.type -> false
            ThemeType.DARK.type -> true
            else -> isSystemInDarkTheme()
        }
        // SideEffect runs after each committed composition, so the global theme and the status bar
        // are only changed once the frame is applied.
        SideEffect {
            CustomTheme.customTheme = if (dark) CustomThemeEnum.DARK else CustomThemeEnum.LIGHT
            controller.setStatusBarColor(Color.Transparent, darkIcons = !dark)
        }
    }

    /**
     * A logout made while this screen is shown (a new logged-out event, not the state it started
     * with) returns to the login route with a cleared task.
     */
    @Composable
    fun UserLoginListener() {
        val event by preferencesHelper.userLoggedInMode
        // Remembered once, so the event present when the screen first composed never triggers
        // navigation.
        val initial = remember { event }
        LaunchedEffect(event) {
            // Compared by reference, so only a newly emitted event object counts. peekContent
            // filters first, so getContentIfNotHandled is only reached, and only marks content
            // handled, for logout events; a non-null result means this listener is the first
            // consumer.
            if (event !== initial && !isFinishing &&
                event.peekContent() == LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type &&
                event.getContentIfNotHandled() != null
            ) {
                // The new-task and clear-task flags drop the whole back stack, so back cannot
                // return to a logged-in screen.
                ARouter.getInstance().build("/atp/login")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(this@BaseComponentActivity)
                finish()
            }
        }
    }

    /**
     * Opens an ARouter route; a bundle goes in the "bundle" extra. arrival runs once the route has
     * been started.
     */
    fun startActivity(
        path: String,
        context: Context? = null,
        bundle: Bundle? = null,
        arrival: (Postcard) -> Unit = StartActivityNoOp
    ) {
        // The route is resolved by ARouter at navigation time; this method does no path checks.
        val postcard = ARouter.getInstance().build(path)
        if (bundle != null) {
            postcard.withBundle("bundle", bundle)
        }
        // With no context given, the activity itself starts the route.
        postcard.navigation(context ?: this, StartActivityNavCallback(arrival))
    }

    /**
     * Uses request code 0 for every launch, so results from these helpers cannot be told apart by
     * request code.
     */
    fun startActivityForResult(cls: Class<*>) {
        startActivityForResult(Intent(this, cls), 0)
    }

    fun startActivityForResult(intent: Intent) {
        startActivityForResult(intent, 0)
    }
}

/**
 * Draws the given activity's screen content, letting shared wrappers call ProvideCompose without
 * knowing the subclass.
 */
@Composable
fun ActivityScreen(activity: BaseComponentActivity<*>) {
    activity.ProvideCompose()
}
