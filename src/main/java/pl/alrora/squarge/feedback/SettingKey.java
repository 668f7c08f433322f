/*
 * Keys of stored settings; Settings loads one value per constant, looked up by its name.
 */
package pl.alrora.squarge.feedback;

public enum SettingKey {
    playerName, sounds, blindColors, version
}
