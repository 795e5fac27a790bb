/*
 * Stand-in for a ShareSDK sign-in platform. The platform's app is found through the package
 * manager; the sign-in itself is not rebuilt, so no account is ever stored and a request for the
 * user ends as if the user had backed out (onCancel).
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final int ACTION_SHOW_USER = 1;

    private final Context context;
    private final String clientPackage;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(Context context, String clientPackage) {
        this.context = context;
        this.clientPackage = clientPackage;
    }

    /** No account is ever stored here. */
    public boolean isAuthValid() {
        return false;
    }

    /** Nothing is stored, so there is nothing to remove. */
    public void removeAccount(boolean removeCookies) {
    }

    /** Whether the platform's own app is installed. */
    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Sign-in through the app or the web is not rebuilt, so the choice changes nothing. */
    public void SSOSetting(boolean disabled) {
    }

    /**
     * Asks for the user's details, which needs a sign-in. None happens here, so the listener
     * hears onCancel, later on the main thread as an outcome arrives from the SDK.
     */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCancel(Platform.this, ACTION_SHOW_USER);
                }
            }
        });
    }

    public PlatformDb getDb() {
        return db;
    }
}
