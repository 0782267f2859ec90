// Stand-in for appcompat's MenuBuilder (androidx.appcompat.view.menu.MenuBuilder).
package menu;

public class MenuBuilder {
}
