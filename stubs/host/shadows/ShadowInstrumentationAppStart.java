// Stand-in for the device's start of the app's process under Robolectric (content providers, fresh ARouter state).
package shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stands in for the device's start of the app's process, at the point where the Application is
 * created (Robolectric does it once per test, in one JVM):
 * - a new process starts with ARouter not yet initialised and FileProvider's cache of folders empty;
 *   under Robolectric their static state outlives the test before (with that test's Application and
 *   folders), so it is reset here and RealApplication.onCreate initialises ARouter again;
 * - the system creates the manifest's content providers after Application.attachBaseContext and
 *   before Application.onCreate; Robolectric only creates a provider when it is first queried. The
 *   app's two InitProviders (toasts and resources, the image loader's context) do their work in
 *   onCreate and are never queried, so every provider of the manifest is created here.
 * - the tests and the start run the app's debug build, so the app is marked debuggable as a debug
 *   install is (RealApplication switches ARouter's debug mode on from that flag).
 * Everything else is Robolectric's own ShadowInstrumentation, which this one replaces.
 */
@Implements(Instrumentation.class)
public class ShadowInstrumentationAppStart extends ShadowInstrumentation {

    @RealObject
    private Instrumentation realInstrumentation;

    @Implementation
    protected void callApplicationOnCreate(Application application) throws Exception {
        // ARouter carries out destroy only in debug mode, so before the first start in this JVM,
        // when ARouter is not yet in debug mode, nothing is destroyed.
        if (ARouter.debuggable()) {
            ARouter.getInstance().destroy();
        }
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        application.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                // attachInfo runs the provider's onCreate.
                provider.attachInfo(application, info);
            }
        }
        reflector(InstrumentationReflector.class, realInstrumentation).callApplicationOnCreate(application);
    }

    @ForType(Instrumentation.class)
    interface InstrumentationReflector {
        @Direct
        void callApplicationOnCreate(Application application);
    }
}
