package com.welverex.sns.config;

/**
 * The page shown on the entertainment tab.
 */
public class GlobalParams {
    public static final String gameTag = "game_tag";
    /**
     * Mutable and shared: changing it changes the page for every reader.
     */
    public static String currentTag = "party_tag";
}
