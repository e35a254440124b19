package symerio.instaspacer

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric builds a new MainApplication for each test in one JVM, but WorkManager keeps its
 * instance in static fields and refuses to be initialized twice: each test starts without one.
 */
class ResetWorkManager : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val type = Class.forName("androidx.work.impl.WorkManagerImpl", true, Thread.currentThread().contextClassLoader)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
