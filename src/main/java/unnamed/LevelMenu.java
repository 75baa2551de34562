/*
 * Screen that fetches one page of catalog items from Portal and shows them in a scrollable
 * vertical list. The first item gets an image row with a logo and the rest get text rows; each row
 * holds a title, info text and a "Скачать" link, followed by page navigation or an empty-list
 * message. Choosing an item's link opens its address, and a navigation link changes the page and
 * starts a ReloadThread that goes back through reload and rebuild. Page state is static, so it is
 * shared by every instance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Экран списка элементов для скачивания с постраничным переходом
 */
public final class LevelMenu extends MenuScreen{

	private static int pageCount = 0;

	private static int loadedPage = 0;

	/**
	 * Page to request; loadItems replaces it with the page Portal reports, kept in loadedPage.
	 */
	private static int page = 1;
	
	private static int pageSize = 10;

	private Image logo = null;
	
	public WidgetList menu;
	
	public Vector items;
    
    public LevelMenu()
    {
        softKeys[0] = "";
        softKeys[1] = "Вернуться к игре";
        softKeyCount = 2;
        // Items must be loaded first, because buildMenu reads items and logo.
        loadItems();
        buildMenu();
        addComponent(menu);
        menu.active = true;
        menu.select(0);
    }
    
    private void buildMenu() {
		menu = new VerticalList();
		menu.setWidth(areaWidth);
		menu.scrollable = true;
		menu.setBounds(areaX, areaY, areaWidth, areaHeight);
		int size = items.size();
		for (int i = 0; i < size; i++) {
			CatalogItem item = (CatalogItem) items.elementAt(i);
			// logo is set only when items is non-empty, which is the case every time this branch
			// runs.
			if (i == 0) {
				ImageRow row = new ImageRow();
				row.itemHeight = 6;
				row.padLeft = 0;
				row.padTop = 0;
				row.padRight = 0;
				row.image = Utils.prepareImage(logo);
				row.updateImage();
				row.style = menu.style;

				TextWidget elemText = new TextWidget();
				elemText.spacing = 2;
				elemText.marginLeft = 2;
				elemText.marginRight = 2;
				elemText.font = Fonts.defaultFont;
				elemText.framed = false;
				row.add(elemText);

				Utils.setText(elemText, item.title,elemText.width,0x59a9de);
                elemText.addText(("Есть"+item.info+"Популярное"),Fonts.defaultFont);
                elemText.addLink("Скачать");
                // The link just added is also registered in links, so text.selectedIndex 0 in
                // onEvent refers to it.
                elemText.links.addElement(elemText.parts.lastElement());
			    elemText.active = false;
			    elemText.select(0);
			    row.add(elemText);

				menu.add(row);
				row.add(elemText);
			} else {
				TextRow row = new TextRow();
				row.padLeft = 6;
				row.offset = 0;
				row.style = menu.style;
				TextWidget elemText = new TextWidget();
				elemText.spacing = 2;
				elemText.marginLeft = 6;
				elemText.marginRight = 6;
				elemText.font = Fonts.defaultFont;
				elemText.framed = false;
				row.add(elemText);
				Utils.setText(elemText, item.title,elemText.width,0x59a9de);
				elemText.addText(("Есть"+item.info+"Популярное"),Fonts.defaultFont);
				elemText.addLink("Скачать");
				elemText.links.addElement(elemText.parts.lastElement());
				elemText.active = false;
				elemText.select(0);
				row.add(elemText);
				menu.add(row);
				row.left = areaX;
				row.add(elemText);
			}
		}
		
		if (items.size() == 0) {
			// With no items a message row is added instead of navigation.
			menu.add(Utils.createMessage(menu.style,(byte) (baseSize/40)));
		} else {
			System.out.println("+++++++++++++"+pageCount+"_______"+loadedPage);
			Utils.addNavigation(menu, baseSize, pageCount, loadedPage);
		}
	}
    
    
    public final void onShow(){
    	super.onShow();
    	menu.active = true;
    	menu.refresh();
    }
    
    public final void onEvent(Object source, int event)
    {
    	super.onEvent(source, event);
    	if (source == menu)
    	{
    		Widget selected = menu.getSelected();
    		// Type 0 rows are handled as item rows and type 1 rows as page-link rows.
    		switch (selected.type){
    		case 0:
    			if (menu.selectedIndex == 0) {
    				if (((ImageRow) menu.getSelected()).text.selectedIndex == 0) {
    					// menu.selectedIndex is used as the index into items, which holds because
    					// rows are added in item order before the navigation row.
    					String name = ((CatalogItem) items.elementAt(menu.selectedIndex)).link;
    					Utils.openLink(Portal.midlet, name);
    				}
    			} else {
    				if (((TextRow) menu.getSelected()).text.selectedIndex == 0) {
    					String name = ((CatalogItem) items.elementAt(menu.selectedIndex)).link;
    					Utils.openLink(Portal.midlet, name);
    				}
    			}
    			break;
    		case 1:
    			System.out.println( "1111111111111111 ");
				TextRow row = (TextRow) selected;
				Widget elemText = (Widget) row.text.links.elementAt(row.text.selectedIndex);
				// Any link whose label is not "Пред" moves one page forward.
				if (elemText.label.equals("Пред")) {
					page --;
					reloadPage();
				} else {
					System.out.println("22222222222222222222");
					page ++;
					reloadPage();
				}
				break;
			
			}
    	}
    }
    
    
	private void reloadPage() {
		// Portal is cleared before the reload thread starts.
		Portal.clear();
		(new ReloadThread(this)).start();
	}
    
    private void loadItems(){
    	if(Portal.data==null){
    		Portal.load();
    	}
    	// Items are fetched only while items is null.
    	if(items==null){
    		 items = Portal.getItems(page, pageSize);
			pageCount = Portal.pageCount;
			loadedPage = Portal.page;
			// page is replaced with the page reported by Portal.
			page = loadedPage;
			if (items.size() > 0){
				CatalogItem first = (CatalogItem) items.elementAt(0);
				String path = first.imagePath;
				System.out.println(path);
				Image image = null;
				// Any exception while loading the image is swallowed; the bundled blank logo is
				// used instead.
				try {
					image = Portal.loadImage(path);
				} catch (Exception e) {
				}
				if(image!=null){
					logo = image;
				}else{
					logo = Utils.loadImage("/res/blankLogo.png");
				}
			}
    	}
    	

    }

	/**
	 * Доступ к загрузке элементов для потока перезагрузки
	 */
	static void reload(LevelMenu screen) {
		screen.loadItems();
	}

	/**
	 * Доступ к построению меню для потока перезагрузки
	 */
	static void rebuild(LevelMenu screen) {
		screen.buildMenu();
	}
}
