package org.cocos2dx.lib;

public final class R {
  private R() {}

  public static final class string {
    public static final int done = 0x7f0d004d;
    public static final int go = 0x7f0d004e;
    public static final int next = 0x7f0d00be;
    public static final int search = 0x7f0d00c0;
    public static final int send = 0x7f0d00c2;

    private string() {}
  }
}
