/*
 * Opens the advert database at app start, named after the last segment of the package name:
 * "cn.dorridor.sjghj" gives "sjghj". With no dot, or only a leading dot, the name is "default".
 */
package cn.dorridor.sjghj;

import com.fh.library.tools.database.DataBaseMgr;

import io.flutter.app.FlutterApplication;

public class MainApplication extends FlutterApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    String packageName = getPackageName();
    //com.fh.xxxxxxx  xxxxxxx 为数据库名
    int index =  packageName.lastIndexOf(".");
    String dbName = "default";
    if (index > 0){
      dbName = packageName.substring(index+1);
    }
    DataBaseMgr.initAdvDatabase(this, dbName, 3, null);
  }

}
