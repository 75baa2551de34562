package unnamed;

/**
 * Игра из каталога портала
 */
public final class CatalogItem {
	public String title;
	public String info;
	public String link;
	public String imagePath;
}
