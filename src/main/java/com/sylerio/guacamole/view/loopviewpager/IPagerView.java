package com.sylerio.guacamole.view.loopviewpager;

/**
 * A pager that {@link PageAutoScroller} moves on one page at a time.
 */
public interface IPagerView {
  /**
   * Each call moves the pager on by exactly one page, as PageAutoScroller expects.
   */
  void goToNextPage();
}
