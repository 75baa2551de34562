package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Экран списка элементов для скачивания с постраничным переходом
 */
public final class LevelMenu extends MenuScreen{

	/**
	 * These fields are static, so they are shared by every instance and kept across rebuilds.
	 */
	private static int pageCount = 0;

	private static int loadedPage = 0;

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
        // Items and the logo must be loaded before buildMenu reads them. The menu must exist
        // before addComponent.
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
			// The first item gets an ImageRow with the logo, and every other item gets a TextRow.
			// onEvent relies on this and casts row 0 to ImageRow and the rest to TextRow.
			if (i == 0) {
				ImageRow adc = new ImageRow();
				adc.itemHeight = 6;
				adc.padLeft = 0;
				adc.padTop = 0;
				adc.padRight = 0;
				Image comImage = Utils.prepareImage(logo);
				adc.image = comImage;
				adc.updateImage();
				adc.style = menu.style;

				TextWidget elemText = new TextWidget();
				elemText.spacing = 2;
				elemText.marginLeft = 2;
				elemText.marginRight = 2;
				elemText.font = Fonts.defaultFont;
				elemText.framed = false;
				adc.add(elemText);

				Utils.setText(elemText, item.title,elemText.width,0x59a9de);
                elemText.addText(("Есть"+item.info+"Популярное"),Fonts.defaultFont);
                elemText.addLink("Скачать");
                // The download link is registered in links. onEvent treats link index 0 as the
                // download action.
                elemText.links.addElement(elemText.parts.lastElement());
			    elemText.active = false;
			    elemText.select(0);
			    adc.add(elemText);

				menu.add(adc);
				adc.add(elemText);
			} else {
				TextRow adc = new TextRow();
				adc.padLeft = 6;
				adc.offset = 0;
				adc.style = menu.style;
				TextWidget elemText = new TextWidget();
				elemText.spacing = 2;
				elemText.marginLeft = 6;
				elemText.marginRight = 6;
				elemText.font = Fonts.defaultFont;
				elemText.framed = false;
				adc.add(elemText);
				Utils.setText(elemText, item.title,elemText.width,0x59a9de);
				elemText.addText(("Есть"+item.info+"Популярное"),Fonts.defaultFont);
				elemText.addLink("Скачать");
				elemText.links.addElement(elemText.parts.lastElement());
				elemText.active = false;
				elemText.select(0);
				adc.add(elemText);
				menu.add(adc);
				adc.left = areaX;
				adc.add(elemText);
			}
		}
		
		if (items.size() == 0) {
			// When there are no items, a message row takes the place of navigation. baseSize/40 is
			// cast to byte, so 240 gives 6 and values from 5120 upward wrap.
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
    		int type = 0;
    		Widget fe = null;
    			
    		fe = menu.getSelected();
    		// menu.selectedIndex is also used as the index into items, so item rows must come
    		// first and in the same order as items.
    		type = fe.type;
    		
    		switch (type){
    		case 0:
    			if (menu.selectedIndex == 0) {
    				if (((ImageRow) menu.getSelected()).text.selectedIndex == 0) {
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
				TextRow adc = (TextRow) fe;
				Widget elemText = (Widget) adc.text.links.elementAt(adc.text.selectedIndex);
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
    
    
	/**
	 * Portal is cleared first, and reloading then runs on its own thread through reload and
	 * rebuild.
	 */
	private void reloadPage() {
		Portal.clear();
		(new ReloadThread(this)).start();
	}
    
    private void loadItems(){
    	// Portal.load runs only while no data is present.
    	if(Portal.data==null){
    		Portal.load();
    	}
    	// Items load only while items is null, so later calls keep the list as it is.
    	if(items==null){
    		 items = Portal.getItems(page, pageSize);
			pageCount = Portal.pageCount;
			loadedPage = Portal.page;
			// page is replaced with the page reported by Portal.
			page = loadedPage;
			if (items.size() > 0){
				CatalogItem tt = (CatalogItem) items.elementAt(0);
				String path = tt.imagePath;
				System.out.println(path);
				Image tBmp = null;
				// If the image fails to load, the bundled blank logo is used. logo stays null when
				// there are no items.
				try {
					tBmp = Portal.loadImage(path);
				} catch (Exception e) {
				}
				if(tBmp!=null){
					logo = tBmp;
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
