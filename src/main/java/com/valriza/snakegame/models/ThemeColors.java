package com.valriza.snakegame.models;

import com.valriza.snakegame.utils.Constants;

/**
 * Color values of each theme.
 *
 */

public class ThemeColors {
    /**
     * Set only by the constructor and never changed afterwards. Each holds a color string in
     * "#RRGGBB" form.
     */
    private String snakeHeadColor, snakeBodyColor, foodColor, backgroundColor, scoreTextColor;

    public ThemeColors(int theme) {
        // The theme is one of the Constants.THEME_* values. Any other value matches no branch and
        // leaves all five colors null.
        if (theme == Constants.THEME_RGB) {
            // Sets the colors of the RGB theme
            setRGBThemeColors();
        } else if (theme == Constants.THEME_CLASSIC) {
            // Sets the colors of the CLASSIC theme
            setClassicThemeColors();
        } else if (theme == Constants.THEME_BLACK_WHITE) {
            // Sets the colors of the BLACK-WHITE theme
            setBlackWhiteThemeColors();
        } else if (theme == Constants.THEME_WHITE_BLACK) {
            // Sets the colors of the WHITE-BLACK theme
            setWhiteBlackThemeColors();
        } else if (theme == Constants.THEME_EARTH){
            // Sets the colors of the EARTH theme
            setEarthThemeColors();
        }
    }

    //#region Getters

    /**
     * Gets the snake head color.
     */
    public String getSnakeHeadColor() {
        return snakeHeadColor;
    }

    /**
     * Gets the snake body color.
     */
    public String getSnakeBodyColor() {
        return snakeBodyColor;
    }

    /**
     * Gets the food color.
     */
    public String getFoodColor() {
        return foodColor;
    }

    /**
     * Gets the background color.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Gets the score text color.
     */
    public String getScoreTextColor() {
        return scoreTextColor;
    }

    //#endregion

    //#region Private Methods

    /**
     * Sets the colors of the RGB theme
     */
    private void setRGBThemeColors() {
        snakeHeadColor = "#FF0000";
        snakeBodyColor = "#00FF00";
        foodColor = "#0000FF";
        // This background is not the one Utils.getThemeBackgroundColor returns for RGB, so a
        // change here does not carry over to that method.
        backgroundColor = "#000000";
        scoreTextColor = "#FFFFFF";
    }

    /**
     * Sets the colors of the CLASSIC theme
     */
    private void setClassicThemeColors() {
        // In every theme except RGB the food uses the head color. In this theme the score text
        // uses it too.
        snakeHeadColor = "#002D00";
        snakeBodyColor = "#00B600";
        foodColor = "#002D00";
        backgroundColor = "#425B00";
        scoreTextColor = "#002D00";
    }

    /**
     * Sets the colors of the BLACK-WHITE theme
     */
    private void setBlackWhiteThemeColors() {
        snakeHeadColor = "#FFFFFF";
        snakeBodyColor = "#C3C3C3";
        foodColor = "#FFFFFF";
        backgroundColor = "#000000";
        scoreTextColor = "#FFFFFF";
    }

    /**
     * Sets the colors of the WHITE-BLACK theme
     */
    private void setWhiteBlackThemeColors() {
        snakeHeadColor = "#000000";
        snakeBodyColor = "#444444";
        foodColor = "#000000";
        backgroundColor = "#C3C3C3";
        scoreTextColor = "#000000";
    }

    /**
     * Sets the colors of the EARTH theme
     */
    private void setEarthThemeColors() {
        snakeHeadColor = "#008800";
        snakeBodyColor = "#005500";
        foodColor = "#008800";
        // This matches the EARTH background in Utils.getThemeBackgroundColor, so the two must be
        // edited together.
        backgroundColor = "#00003C";
        scoreTextColor = "#F5F5F5";
    }

    //#endregion
}
