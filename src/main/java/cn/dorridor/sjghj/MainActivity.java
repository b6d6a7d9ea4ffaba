/*
 * Hosts the Flutter UI and registers FlutterAdPlugin with the engine. It forwards resume and pause
 * to MobclickAgent only after the plugin has marked privacy as agreed.
 */
package cn.dorridor.sjghj;

import com.umeng.analytics.MobclickAgent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterActivity {
    /**
     * The flag is static, so it lasts through activity recreation but starts false in each new
     * process.
     */
    private static boolean isPrivacyAgreed = false;

    // 设置隐私协议同意状态（由FlutterAdPlugin调用）
    public static void setPrivacyAgreed(boolean agreed) {
        isPrivacyAgreed = agreed;
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // 注册插件
        FlutterAdPlugin.registerWith(flutterEngine.getPlugins(), this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 仅在隐私协议同意后调用onResume
        if (isPrivacyAgreed) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 仅在隐私协议同意后调用onPause
        if (isPrivacyAgreed) {
            MobclickAgent.onPause(this);
        }
    }
}
