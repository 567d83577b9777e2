package ru.oblarix.jock;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
