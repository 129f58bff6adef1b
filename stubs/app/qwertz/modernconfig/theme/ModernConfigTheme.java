// Stand-in for the ModernConfig library's theme (outside code, not served): the colour of a config
// screen.
package app.qwertz.modernconfig.theme;

public enum ModernConfigTheme {
    GREEN
}
