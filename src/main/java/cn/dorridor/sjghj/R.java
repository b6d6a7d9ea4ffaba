package cn.dorridor.sjghj;

public final class R {
  private R() {}

  public static final class drawable {
    public static int launch_background = 0x7f07009d;
    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;
    private mipmap() {}
  }

  public static final class style {
    public static int LaunchTheme = 0x7f110133;
    public static int NormalTheme = 0x7f11014f;
    private style() {}
  }
}
