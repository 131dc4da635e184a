package info.fenlalor.cfg.layouter;

/**
 * Position and size of a vertex as laid out by Graphviz (dot -Tplain units).
 */
public class LayoutInformation {

  private final double x;
  private final double y;
  private final double width;
  private final double height;

  public LayoutInformation(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }
}
