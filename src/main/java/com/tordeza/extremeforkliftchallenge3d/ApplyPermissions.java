/*
 * Launch screen that asks for runtime permissions before the game starts. On API 23 and later it
 * gathers four permissions not yet granted and asks for them, and on older versions it skips
 * straight to GoNext. GoNext starts the SDK with MyKeyManager.appid, opens
 * UnityPlayerNativeActivity and closes this screen. After the permission dialog, only
 * READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE decide the outcome: if both are granted the game
 * opens, otherwise the app's settings page opens and this screen closes.
 */
package com.tordeza.extremeforkliftchallenge3d;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class ApplyPermissions extends Activity {

    private static final int REQUEST_PERMISSIONS_CODE = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permissions began with API 23 (M). Before that, permissions are granted at
        // install time, so there is nothing to ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Log.e("23","========================== checkAndRequestPermissions");
            checkAndRequestPermissions();
        }
        else
        {
            Log.e("23","========================== checkAndRequestPermissions next");
            GoNext();
        }

        Log.i("promiss", "Build.VERSION.SDK_INT  = " + Build.VERSION.SDK_INT);
    }

    /**
     * finish() takes this activity off the back stack, so pressing back in the game does not
     * return to the permission screen.
     */
    private void GoNext()
    {

        VivoUnionSDK.initSdk(this,MyKeyManager.appid,false);
        Intent intent = new Intent();
        intent.setClass(this, UnityPlayerNativeActivity .class);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Holds the permissions found not granted. checkAndRequestPermissions fills it and turns it
     * into the array passed to requestPermissions.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermissions() {

        //收集尚未授予的权限
        if (ActivityCompat.checkSelfPermission(this, permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(permission.WRITE_CALENDAR);
        }

        if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(permission.ACCESS_FINE_LOCATION);
        }
        // For example, if only location is denied, the list has one entry and the dialog asks for
        // that one alone. An empty list means all four are already granted.
        if (mNeedRequestPMSList.size() == 0) {
            //不需要申请敏感权限，直接回调成功
             GoNext();
        } else {
            ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 100, which checkAndRequestPermissions sent, is handled; any other request code
        // is ignored.
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE: {
                //如果请求被取消，则结果数组为空
                //必要权限已经授予，直接进入应用。
                //否则，提示用户去设置页面打开权限
                if (hasNecessaryPMSGranted()) {
                         GoNext();
                    break;
                }
                // The "package:" URI points the system app details screen at this app, where the
                // user can turn permissions on. The screen then finishes, so the game does not
                // start on this launch.
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * This reads the current grant state rather than grantResults, so a cancelled request, which
     * gives empty arrays, counts as a denial. Calendar and location are asked for but are not
     * needed to continue.
     */
    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
