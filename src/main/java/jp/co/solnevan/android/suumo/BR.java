package jp.co.solnevan.android.suumo;

/**
 * Data binding ids. The binding classes compare most ids as plain numbers; these are the ones
 * that the code names, with the numbers that the bindings check for them.
 */
public class BR {
  public static final int _all = 0;
  public static final int cityIndex = 22;
  public static final int errorMessage = 397;
  public static final int mailAddress = 106;
  public static final int meiName = 124;
  public static final int meiRuby = 352;
  public static final int minBudget = 12;
  public static final int minBuildingArea = 14;
  public static final int prefectureIndex = 257;
  public static final int seiName = 126;
  public static final int seiRuby = 354;
  public static final int telNumber = 375;
  public static final int townAddress = 384;
  public static final int zipCode = 396;
}
