/*
 * Holds a title and subtitle string together as one mutable pair.
 */
package app.tables;

public class TitlePair {
  public String title;
  public String subtitle;

  public TitlePair(String t, String s) {
    title = t;
    subtitle = s;
  }
}
