/*
 * Shows a screen where the player starts a video and trades the count of watched videos for the
 * two in-game currencies, all drawn into a fixed 1024 by 512 camera space. show loads the saved
 * counters through proverkadannix, builds the textures, sounds and fonts, and makes this object
 * the input processor; render then calls showMenu every frame. touchDown marks a button as
 * pressed. touchUp, on Android only, acts on that button if the finger is still inside it: it
 * switches screens, starts the video wait, or calls obmen. Counters are held bitwise-inverted in
 * memory, and the saved data in the "GameData" preferences is checked against an MD5 of all its
 * fields; on a mismatch every field is reset to defaults.
 */
package ru.oblarix.jock.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import ru.oblarix.jock.MyGame;

public class Video implements Screen, InputProcessor{
	
	MyGame game;
	private BitmapFont font,font1,font2;
	private Texture fon, images,videodol,knopvideo,verx,load;
	/**
	 * Filled by loadTextures, read by name in showMenu, and cleared in dispose.
	 */
	public Map<String, TextureRegion> textureRegions = new HashMap<String, TextureRegion>();
	public OrthographicCamera cam;
	/**
	 * Screen pixels per camera unit on each axis; the touch handlers divide by these to map a
	 * touch into camera space.
	 */
	public float ppuX,ppuY;
	/**
	 * Fixed virtual size; every draw coordinate and touch rectangle in this class is in these
	 * units.
	 */
	float  CAMERA_WIDTH    = 1024;
	float  CAMERA_HEIGHT   = 512;
	private SpriteBatch spriteBatch;
	private int height,width;
	/**
	 * Holds only the first images texture, so dispose can still free it after loadTextures
	 * reassigns the images field.
	 */
	public Map<String, Texture> textures;
	Music muzika;
	Sound knopka ;
	/**
	 * Rotation angle in degrees for the loader spinner, lowered by 2 on every frame while a video
	 * wait runs.
	 */
	int  gradus ;
	/**
	 * Pressed flags: touchDown sets them, showMenu draws the matching button shrunk, and touchUp
	 * consumes and clears them.
	 */
	boolean back=false,kypitdollar=false,videoposmotret=false,obmendollar1=false,obmenrubl1=false,obmendollar2=false,
			obmenrubl2=false,obmenrubldollar=false;
	// counters are kept bitwise-inverted in memory (~value)
	int krytoi=-1,sili=-1,dollar=-1,rubl=-1;
	/**
	 * 1 selects the Russian textures and labels; any other value selects English.
	 */
	int languageLocal;
	/**
	 * sekyndomer1 limits the polling of new views in showMenu to once every 500 ms; otschetVideo
	 * holds the time the video button was released.
	 */
	long sekyndomer=System.currentTimeMillis(),sekyndomer1=System.currentTimeMillis(),otschetVideo;
	/**
	 * Watched-video count, inverted like the currency counters: -1 means 0, and n views are held
	 * as ~n.
	 */
	int kolvoprosmotrov=-1;
	String totalLabel,viewsSuffix,viewSuffix;
	/**
	 * 1 while waiting up to one second for a video after the video button was released, 0
	 * otherwise; while it is 1, touchDown ignores the video button.
	 */
	int sledimZaVideo=0;
	
	/**
	 * Only stores the game; every resource is created in show, so nothing can be drawn before show
	 * runs.
	 */
	public Video(MyGame game) {
        this.game=game;
        }
	
	@Override
	public void show() {
		game.internet(2);
		game.watchvideo(1);
		// Clears any wait left over from an earlier visit so the spinner does not appear straight
		// away.
		sledimZaVideo=0;
		otschetVideo=0;
		gradus=0;
		// Runs before any drawing so the inverted counters hold the saved values, or the reset
		// defaults if the saved hash does not match.
		proverkadannix();
		if(game.getLanguage()==1) { languageLocal=1;} else{
			languageLocal=0;}
		textures = new HashMap<String, Texture>();
		// Uses the last size seen by resize; resize recomputes both values whenever the window
		// changes.
		ppuX = (float)width  / CAMERA_WIDTH;
        ppuY = (float)height / CAMERA_HEIGHT;
        if(game.getLanguage()==1) { languageLocal=1;} else{
			languageLocal=0;}
        spriteBatch = new SpriteBatch();
        cam = new OrthographicCamera(CAMERA_WIDTH,CAMERA_HEIGHT);
        // Must come after languageLocal is set, because loadTextures picks the language-specific
        // textures and labels from it.
        loadTextures();     
        Gdx.input.setInputProcessor(this);
        // Sends the Android back key to keyUp instead of letting it close the app.
        Gdx.input.setCatchBackKey(true);
	}
	
	/**
	 * Centering the camera at (x, y) shows a CAMERA_WIDTH by CAMERA_HEIGHT area around that point;
	 * render passes the middle, (512, 256), so the view spans 0..1024 by 0..512.
	 */
	public void SetCamera(float x, float y){
 		cam.position.set(x, y, 0);
 		cam.update();
         }	
	
	private void loadTextures() {
		// Music starts only when the stored "volume" is 1; the track number from the game then
		// picks one of six files, played on a loop.
		Preferences prefs = Gdx.app.getPreferences("GameData");
		if(prefs.getInteger("volume")==1)
		{
		int musik=game.getMusika();
		if(musik==1)muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk1.mp3"));
		if(musik==2)muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk2.mp3"));
		if(musik==3)muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk3.mp3"));
		if(musik==4)muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk4.mp3"));
		if(musik==5)muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk5.mp3"));
		if(musik==6)muzika = Gdx.audio.newMusic(Gdx.files.internal("audio/zvyk6.mp3"));
		muzika.setLooping(true);
		muzika.play();}
		prefs.flush();
		// This first images texture is stored in textures because the field is reassigned further
		// down; dispose frees it through that map.
		images = new Texture(Gdx.files.internal("images.png"));
		textures.put("images", images);
		knopka = Gdx.audio.newSound(Gdx.files.internal("audio/knopka.mp3"));
		fon = new Texture(Gdx.files.internal("fon.png"));
		verx = new Texture(Gdx.files.internal("up.png"));
		videodol = new Texture(Gdx.files.internal("watch.png"));
		knopvideo = new Texture(Gdx.files.internal("knopvideo.png"));
		load = new Texture(Gdx.files.internal("load.png"));
		// Cuts load.png into a 2 by 2 grid and keeps only the top-left cell as the spinner.
		TextureRegion[][] loader = TextureRegion.split(load, load.getWidth()/2,load.getHeight()/2);
		textureRegions.put("loader", loader[0][0]);
		
		// split returns cells as [row][column]; fon is cut into two halves side by side and only
		// the left half is used.
		TextureRegion[][] tmp = TextureRegion.split(fon, fon.getWidth()/2, fon.getHeight()/1);
		// The same sheet is read as an 8-column by 12-row grid here and as a 16-column by 12-row
		// grid below, so verx1[4][5] is row 4, column 5 of the coarser grid.
		TextureRegion[][] verx1 = TextureRegion.split(images, images.getWidth()/8, images.getHeight()/12);
		TextureRegion[][] verx2 = TextureRegion.split(images, images.getWidth()/16, images.getHeight()/12);
		// knopvideo is a 2-column by 3-row sheet holding the five exchange buttons; cell [2][1] is
		// not used.
		TextureRegion[][] vidos = TextureRegion.split(knopvideo, knopvideo.getWidth()/2,knopvideo.getHeight()/3);
		TextureRegion[][] tmp3 = TextureRegion.split(videodol, videodol.getWidth()/1,videodol.getHeight()/2);
		textureRegions.put("videoRus", tmp3[0][0]);
		textureRegions.put("videoEn", tmp3[1][0]);
		textureRegions.put("fon", tmp[0][0]);
		textureRegions.put("myskyl", verx1[4][4]);
		textureRegions.put("kypdollar", verx1[4][5]);
		textureRegions.put("dollar", verx1[6][6]);
		textureRegions.put("rybl", verx2[6][15]);
		textureRegions.put("palci", verx2[6][14]);
		textureRegions.put("knopdollar", vidos[0][0]);
		textureRegions.put("knoprubl", vidos[0][1]);
		textureRegions.put("knoprubldollar", vidos[1][0]);
		textureRegions.put("knopdollar1", vidos[1][1]);
		textureRegions.put("knoprubl1", vidos[2][0]);
		// Russian uses imagesrus.png cut into 2 by 6 cells and English uses images.png cut into 2
		// by 12 cells, so the back button sits in a different cell for each language.
		if(languageLocal==1) { 
			images = new Texture(Gdx.files.internal("imagesrus.png"));
			TextureRegion[][] tmp2 = TextureRegion.split(images, images.getWidth()/2, images.getHeight()/6);
			textureRegions.put("back", tmp2[1][0]);
			totalLabel="Всего: ";
			viewsSuffix=" просмотра";
			viewSuffix=" просмотр";
		}else {
			images = new Texture(Gdx.files.internal("images.png"));
			TextureRegion[][] tmp2 = TextureRegion.split(images, images.getWidth()/2, images.getHeight()/12);
			textureRegions.put("back", tmp2[3][1]);
			totalLabel="Total: ";
			viewsSuffix=" viewing";
			viewSuffix=" view";
			}     
		// The three fonts share one glyph file and differ only in page image and scale: font for
		// the top bar, font1 for the total and font2 for the small gain label.
		font = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen2.png"), false);
		font.getData().setScale(0.34f, 0.34f);
		font1 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen4.png"), false);
		font1.getData().setScale(0.37f, 0.37f);
		font2 = new BitmapFont(Gdx.files.internal("fonts/poetsen.fnt"),
				Gdx.files.internal("fonts/poetsen4.png"), false);
		font2.getData().setScale(0.2f, 0.2f);
		}
	
		
	/**
	 * Draws the whole screen inside the batch that render has begun. It also advances two timed
	 * states: the new views polled from the game and the spinner for the video wait.
	 */
	public void showMenu() {	
		// Polls at most once every 500 ms. Example: 3 views are held as -4 and posmotrelDa returns
		// 2, so ~(~(-4)+2) = ~5 = -6, which shows as 5. obnulprosmotr is called afterwards so the
		// same views are not added twice.
		if(System.currentTimeMillis()-sekyndomer1>500) {
			sekyndomer1=System.currentTimeMillis();
			if(game.posmotrelDa()>0) {
			kolvoprosmotrov=~(~kolvoprosmotrov+game.posmotrelDa());
			game.obnulprosmotr();}}
		spriteBatch.draw(textureRegions.get("fon"),0,0,CAMERA_WIDTH,CAMERA_HEIGHT);
		// Top bar: each counter is un-inverted with ~ before printing, so krytoi = -1 prints as 0.
		spriteBatch.draw(verx,0,CAMERA_HEIGHT-42,1024,42);	
		spriteBatch.draw(textureRegions.get("palci"), 8, CAMERA_HEIGHT-36, 20, 30);				
		font.draw(spriteBatch, ""+~krytoi, 28, CAMERA_HEIGHT-9);
		spriteBatch.draw(textureRegions.get("myskyl"), 243, CAMERA_HEIGHT-39, 36, 36);		
		font.draw(spriteBatch, ""+~sili, 279, CAMERA_HEIGHT-9);		
		spriteBatch.draw(textureRegions.get("rybl"), 478, CAMERA_HEIGHT-39, 20, 32);		
		font.draw(spriteBatch, ""+~rubl, 498, CAMERA_HEIGHT-9);
		spriteBatch.draw(textureRegions.get("dollar"), 713, CAMERA_HEIGHT-37, 36, 36);
		font.draw(spriteBatch, ""+~dollar, 749, CAMERA_HEIGHT-9);
		//////////////////////////----------------------------kypit-долларов--------------------------------
		spriteBatch.draw(textureRegions.get("kypdollar"),950, CAMERA_HEIGHT-41, 44, 40);
		// A pressed button is drawn smaller and centred in its usual rectangle: 256 by 64 becomes
		// 216 by 54, shifted by (20, 5).
		if(back==false)spriteBatch.draw(textureRegions.get("back"),753, 10, 256, 64);
		else spriteBatch.draw(textureRegions.get("back"),753+20, 15, 216, 54);	
			// Video button: when pressed, 160 by 160 shrinks to 130 by 130 and shifts 15 on each
			// axis so it stays centred.
			if(languageLocal==1) {
				if(videoposmotret==false) {
					spriteBatch.draw(textureRegions.get("videoRus"),432, 300, 160, 160);
					}else spriteBatch.draw(textureRegions.get("videoRus"),432+15, 315, 130, 130);	
					}else {
						if(videoposmotret==false) {
							spriteBatch.draw(textureRegions.get("videoEn"),432, 300, 160, 160);
							}else spriteBatch.draw(textureRegions.get("videoEn"),432+15, 315, 130, 130);	
			}
					// The label under the video button reads +2 when getGotovUnity returns 1, and
					// +1 otherwise.
					if(game.getGotovUnity()==1)font2.draw(spriteBatch, "+2"+viewsSuffix, 450, 300);
	    			else  font2.draw(spriteBatch, "+1"+viewSuffix, 450, 300);
			//////////////////////////----------------------------kolvo-просмотров--------------------------------------
			font1.draw(spriteBatch, totalLabel+(~kolvoprosmotrov), 440, 280);
			//////////////////////////----------------------------obm1--------------------------------------
			if(obmendollar1==false) {
				// Exchange buttons follow the same press rule: 256 by 128 shrinks to 196 by 98 and
				// shifts by (30, 15), which keeps the centre fixed.
				spriteBatch.draw(textureRegions.get("knopdollar1"),48, 292, 256, 128);
				}else spriteBatch.draw(textureRegions.get("knopdollar1"),48+30, 292+15, 196, 98);
			if(obmenrubl1==false) {
				spriteBatch.draw(textureRegions.get("knoprubl1"),720, 292, 256, 128);
				}else spriteBatch.draw(textureRegions.get("knoprubl1"),720+30, 292+15, 196, 98);
			//////////////////////////----------------------------obm2--------------------------------------
			if(obmendollar2==false) {
				spriteBatch.draw(textureRegions.get("knopdollar"),48, 134, 256, 128);
				}else spriteBatch.draw(textureRegions.get("knopdollar"),48+30, 134+15, 196, 98);
			if(obmenrubl2==false) {
				spriteBatch.draw(textureRegions.get("knoprubl"),720, 134, 256, 128);
				}else spriteBatch.draw(textureRegions.get("knoprubl"),720+30, 134+15, 196, 98);
			//////////////////////////----------------------------obmrubldollar--------------------------------------
			if(obmenrubldollar==false) {
				spriteBatch.draw(textureRegions.get("knoprubldollar"),384, 112, 256, 128);
				}else spriteBatch.draw(textureRegions.get("knoprubldollar"),384+30, 112+15, 196, 98);
			
			
			// During the wait, the spinner rotates about its centre (origin 45, 45 of a 90 by 90
			// region) for up to 1000 ms after the release. getUnityPokazal returning 1 clears the
			// flag. If a full second passes first, the flag is cleared and watchvideo(2) is
			// called.
			if(sledimZaVideo==1) {
				if(game.getUnityPokazal()==1) {sledimZaVideo=0;}
				if(System.currentTimeMillis()-otschetVideo<1000) {
					gradus =gradus-2 ;
					spriteBatch.draw(textureRegions.get("loader"), 467, 335, 45, 45, 90, 90,1,1, gradus);
				}else if(sledimZaVideo==1)
				{sledimZaVideo=0;game.watchvideo(2);}}
	}
	
	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK) {
			knopka.play();
			dispose();
			game.setScreen(game.komnata );			
			
		}
		return true;
	}
	
	@Override
	public void hide() {
		// Removing the processor stops this screen from receiving touches once another screen is
		// shown.
		Gdx.input.setInputProcessor(null);		
	}

	/**
	 * Example: a 2048 by 1024 window gives ppuX = ppuY = 2, so a touch at x = 1600 maps to 800 in
	 * camera units.
	 */
	public void setSize(int w, int h) {
		width = w;
		height = h;
		ppuX = (float)width  / CAMERA_WIDTH;
        ppuY = (float)height / CAMERA_HEIGHT;
	}
	
	@Override
	public void resize(int width, int height) {
		setSize(width, height);
		this.width = width;
		this.height = height;
	}

	@Override
	public void render(float delta) {
		// The camera is re-centred and the projection set on every frame, so showMenu can draw in
		// camera units whatever the window size.
		SetCamera(CAMERA_WIDTH/2, CAMERA_HEIGHT/2);
        spriteBatch.setProjectionMatrix(cam.combined);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        spriteBatch.begin();
        showMenu();
        spriteBatch.end();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public void dispose() {
		// Every release after the input reset sits in its own try block, so a failure in one still
		// lets the rest run; the maps are cleared last so that no entry refers to a freed texture.
		Gdx.input.setInputProcessor(null);
		try{game.dispose();}catch (Exception e){}
		try{
			fon.dispose();}catch (Exception e){}		
		try{
			images.dispose();}catch (Exception e){}
		try{verx.dispose();}catch (Exception e){}
		try{load.dispose();}catch (Exception e){}
		try{videodol.dispose();}catch (Exception e){}
		try{knopvideo.dispose();}catch (Exception e){}
		try{font.dispose();}catch (Exception e){}
		try{muzika.dispose();}catch (Exception e){}
		try{font1.dispose();}catch (Exception e){}
		try{font2.dispose();}catch (Exception e){}
		try{knopka.dispose();}catch (Exception e){}
		try{spriteBatch.dispose();}catch (Exception e){}		
		// The map holds the first images texture; images.dispose above frees only the second,
		// language-specific one.
		try{for(Texture t : textures.values())t.dispose();textures.clear();}catch (Exception e){}
		try{textureRegions.clear();}catch (Exception e){}					
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {		
	// The touch y counts from the top, so height - y flips it to bottom-up before scaling; each
	// rectangle matches where showMenu draws that button at full size.
	if((height-y)/ppuY>=10  && (height-y)/ppuY<=74 && x/ppuX>=753 && x/ppuX<=1009)
		{back=true;knopka.play(); }
	// The buy-dollar area spans x 478..1000 across the top bar, which is wider than the 44-unit
	// icon drawn at 950.
	if((height-y)/ppuY>=470  && (height-y)/ppuY<=512 && x/ppuX>=478 && x/ppuX<=1000)
		{kypitdollar=true;knopka.play(); }
	// The video button is armed only when no wait is running.
	if((height-y)/ppuY>=300  && (height-y)/ppuY<=460 && x/ppuX>=432 && x/ppuX<=592 && sledimZaVideo==0)
	{videoposmotret=true;knopka.play(); }
	// Exchange buttons are armed only when the count covers at least one trade: 4 views for
	// obmen(0), 2 for kind 1, 8 for kinds 2 and 3, and 19 for kind 4, the same divisors obmen
	// uses.
	if((height-y)/ppuY>=292  && (height-y)/ppuY<=420 && x/ppuX>=48 && x/ppuX<=304 && ~kolvoprosmotrov>=4)
	{obmendollar1=true;knopka.play(); }
	if((height-y)/ppuY>=292  && (height-y)/ppuY<=420 && x/ppuX>=720 && x/ppuX<=976 && ~kolvoprosmotrov>=2)
	{obmenrubl1=true;knopka.play();}
	if((height-y)/ppuY>=134  && (height-y)/ppuY<=262 && x/ppuX>=48 && x/ppuX<=304 && ~kolvoprosmotrov>=8)
	{obmendollar2=true;knopka.play(); }
	if((height-y)/ppuY>=134  && (height-y)/ppuY<=262 && x/ppuX>=720 && x/ppuX<=976 && ~kolvoprosmotrov>=8)
	{obmenrubl2=true;knopka.play(); }
	if((height-y)/ppuY>=112  && (height-y)/ppuY<=240 && x/ppuX>=384 && x/ppuX<=640&& ~kolvoprosmotrov>=19)
	{obmenrubldollar=true;knopka.play(); }
		return true;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// A release acts only on Android; elsewhere the method returns false and the pressed flags
		// stay set.
		if (Gdx.app.getType().equals(Application.ApplicationType.Android))
		{
		// An action fires only if the release lands in the same rectangle whose press armed the
		// flag, so sliding off a button cancels it.
		if((height-y)/ppuY>=10  && (height-y)/ppuY<=74 && x/ppuX>=753 && x/ppuX<=1009 && back)
	{dispose();game.setScreen(game.komnata);}					
	// Frees this screen's resources before switching to game.bank.
	if((height-y)/ppuY>=470  && (height-y)/ppuY<=512 && x/ppuX>=478 && x/ppuX<=1000 && kypitdollar)
	{dispose();game.setScreen(game.bank);}					
	 // Starts the wait that showMenu tracks, timed from this release.
	 if((height-y)/ppuY>=300  && (height-y)/ppuY<=460 && x/ppuX>=432 && x/ppuX<=592 && videoposmotret)
	{sledimZaVideo=1; otschetVideo=System.currentTimeMillis();game.watchvideo(1);}					
	 if((height-y)/ppuY>=292  && (height-y)/ppuY<=420 && x/ppuX>=48 && x/ppuX<=304 && obmendollar1)
	{obmen(0); }	
	 if((height-y)/ppuY>=292  && (height-y)/ppuY<=420 && x/ppuX>=720 && x/ppuX<=976 && obmenrubl1)
	{obmen(1);}	
	 if((height-y)/ppuY>=134  && (height-y)/ppuY<=262 && x/ppuX>=48 && x/ppuX<=304 && obmendollar2)
	{obmen(2);}
	 if((height-y)/ppuY>=134  && (height-y)/ppuY<=262 && x/ppuX>=720 && x/ppuX<=976 && obmenrubl2)
	{obmen(3);}
	 if((height-y)/ppuY>=112  && (height-y)/ppuY<=240 && x/ppuX>=384 && x/ppuX<=640 && obmenrubldollar)
	{obmen(4);}
						
		// Cleared after every Android release so the next press starts from a clean state.
		back=false;kypitdollar=false;videoposmotret=false;
		obmenrubl1=false;obmendollar1=false;obmenrubl2=false;obmendollar2=false;obmenrubldollar=false;		
		return true;
		}return false;}
	
	// exchanges watched videos for currency; saved data is re-verified by its MD5 and reset when tampered
	void obmen(int kind) {
        // rubli, dollar, krytost, mishci and videoposmotrel are saved plainly and inverted here to
        // match the in-memory form; the other fields are read only so they can be hashed.
        Preferences prefs = Gdx.app.getPreferences("GameData");
        int rubli =~prefs.getInteger("rubli");
        int dollari =~prefs.getInteger("dollar");
        int krytost =~prefs.getInteger("krytost");
        int mishci =~prefs.getInteger("mishci");
        int trysi =prefs.getInteger("trysi");
        int shorti =prefs.getInteger("shorti");
        int futbolka =prefs.getInteger("futbolka");
        int napulsnik =prefs.getInteger("napulsnik");
        int botinki =prefs.getInteger("botinki");
        int kepki =prefs.getInteger("kepki");
        int mebel =prefs.getInteger("mebel");
        int tymba =prefs.getInteger("tymba");
        int chasi =prefs.getInteger("chasi");
        long vremraboti =prefs.getLong("vremraboti");
        int obmanvremeni =prefs.getInteger("obmanvremeni");
        int kakairabota =prefs.getInteger("kakairabota");
        int zarabotalvsego =prefs.getInteger("zarabotalvsego");
        int shoper =prefs.getInteger("shoper");
        long vremzadania1 =prefs.getLong("vremzadania1");
        long vremzadania2 =prefs.getLong("vremzadania2");
        long vremzadania3 =prefs.getLong("vremzadania3");
        long vremzadania4 =prefs.getLong("vremzadania4");
        long vremzadania5 =prefs.getLong("vremzadania5");
        long vremzadania6 =prefs.getLong("vremzadania6");
        long vremzadania7 =prefs.getLong("vremzadania7");
        long vremzadania8 =prefs.getLong("vremzadania8");
        int kypta4ki =prefs.getInteger("kypta4ki");
        int vsegozadaie1 =prefs.getInteger("vsegozadaie1");
        int vsegozadaie2 =prefs.getInteger("vsegozadaie2");
        int vsegozadaie3 =prefs.getInteger("vsegozadaie3");
        int vsegozadaie4 =prefs.getInteger("vsegozadaie4");
        int vsegozadaie5 =prefs.getInteger("vsegozadaie5");
        int vsegozadaie6 =prefs.getInteger("vsegozadaie6");
        int vsegozadaie7 =prefs.getInteger("vsegozadaie7");
        int vsegozadaie8 =prefs.getInteger("vsegozadaie8");
        int videoposmotrel =~prefs.getInteger("videoposmotrel");
        int protein =prefs.getInteger("protein");
        int pol =prefs.getInteger("pol");
        int stena =prefs.getInteger("stena");
        int okno =prefs.getInteger("okno");
        int plintys =prefs.getInteger("plintys");
        long vremzadania9 =prefs.getLong("vremzadania9");
        long vremzadania10 =prefs.getLong("vremzadania10");
        long vremzadania11 =prefs.getLong("vremzadania11");
        long vremzadania12 =prefs.getLong("vremzadania12");
        int vsegozadaie9 =prefs.getInteger("vsegozadaie9");
        int vsegozadaie10 =prefs.getInteger("vsegozadaie10");
        int vsegozadaie11 =prefs.getInteger("vsegozadaie11");
        int vsegozadaie12 =prefs.getInteger("vsegozadaie12");
        long vremzadania13 =prefs.getLong("vremzadania13");
        long vremzadania14 =prefs.getLong("vremzadania14");
        long vremzadania15 =prefs.getLong("vremzadania15");
        long vremzadania16 =prefs.getLong("vremzadania16");
        int vsegozadaie13 =prefs.getInteger("vsegozadaie13");
        int vsegozadaie14 =prefs.getInteger("vsegozadaie14");
        int vsegozadaie15 =prefs.getInteger("vsegozadaie15");
        int vsegozadaie16 =prefs.getInteger("vsegozadaie16");		
		// The in-memory counters are replaced by the saved values, so the trade works on the
		// stored view count.
		krytoi=krytost;sili=mishci;dollar=dollari;rubl=rubli;kolvoprosmotrov=videoposmotrel;
        // The check string joins the decimal form of every saved field in a fixed order, plus a
        // fixed suffix. It must be built the same way here, in proverkadannix and wherever the
        // hash is written, or a valid save would fail the check.
        String dlaproverki=Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+
        Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+
        Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+
        Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+
        Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+
        Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+
        Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+
        Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+
        Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(~videoposmotrel)+
        Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+
        Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+
        Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+
        Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+
        Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+
        Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726";
		// Any changed field gives a different digest and sends the code into the reset branch.
		String by=prefs.getString("repytation"); String qwerty=getMd(dlaproverki);int proverkadannix=0;
		if(qwerty.equals(by))proverkadannix=1;
        if(proverkadannix==0) {	   	
            // The reset writes a default for every field and stores the hash of a fixed string,
            // then sets the inverted counters to match: dollar = -21 and rubl = -51 show 20 and
            // 50, and the others are -1 for 0.
            int trysi1=1,pol1=1,stena1=1,okno1=1,plintys1=1;
            prefs.putInteger("rubli",50);
            prefs.putInteger("dollar", 20);
            prefs.putInteger("krytost",0);
            prefs.putInteger("mishci",0);
            prefs.putInteger("trysi",trysi1);
            prefs.putInteger("shorti",0);
            prefs.putInteger("futbolka",0);
            prefs.putInteger("napulsnik",0);
            prefs.putInteger("botinki",0);
            prefs.putInteger("kepki",0);
            prefs.putInteger("mebel",0);
            prefs.putInteger("tymba",0);
            prefs.putInteger("chasi", 0);
            prefs.putLong("vremraboti",0);
            prefs.putInteger("obmanvremeni",0);
            prefs.putInteger("kakairabota",0);
            prefs.putInteger("zarabotalvsego",0);
            prefs.putInteger("shoper",0);  
            prefs.putLong("vremzadania1",0);
            prefs.putLong("vremzadania2",0);
            prefs.putLong("vremzadania3",0);
            prefs.putLong("vremzadania4",0);
            prefs.putLong("vremzadania5",0);
            prefs.putLong("vremzadania6",0);
            prefs.putLong("vremzadania7",0);
            prefs.putLong("vremzadania8",0);
            prefs.putInteger("kypta4ki",0);
            prefs.putInteger("vsegozadaie1",0);
            prefs.putInteger("vsegozadaie2",0);
            prefs.putInteger("vsegozadaie3",0);
            prefs.putInteger("vsegozadaie4",0);
            prefs.putInteger("vsegozadaie5",0);
            prefs.putInteger("vsegozadaie6",0);
            prefs.putInteger("vsegozadaie7",0);
            prefs.putInteger("vsegozadaie8",0);
            prefs.putInteger("videoposmotrel",0);
            prefs.putInteger("protein",0);
            prefs.putInteger("pol",pol1);
            prefs.putInteger("stena",stena1);
            prefs.putInteger("okno",okno1);
            prefs.putInteger("plintys",plintys1);
            prefs.putLong("vremzadania9",0);
            prefs.putLong("vremzadania10",0);
            prefs.putLong("vremzadania11",0);
            prefs.putLong("vremzadania12",0);
            prefs.putInteger("vsegozadaie9",0);
            prefs.putInteger("vsegozadaie10",0);
            prefs.putInteger("vsegozadaie11",0);
            prefs.putInteger("vsegozadaie12",0);
            prefs.putLong("vremzadania13",0);
            prefs.putLong("vremzadania14",0);
            prefs.putLong("vremzadania15",0);
            prefs.putLong("vremzadania16",0);
            prefs.putInteger("vsegozadaie13",0);
            prefs.putInteger("vsegozadaie14",0);
            prefs.putInteger("vsegozadaie15",0);
            prefs.putInteger("vsegozadaie16",0);			
            String huck=getMd("502000100000000000000000000000000000000111100000000000000005277726");
            prefs.putString("repytation", huck);
            krytoi=-1;
            sili=-1;
            dollar=-21;
            rubl=-51;
            kolvoprosmotrov=-1;            
	    }else{int baks=0,rublik=0,kolvo;
	    if(kind==0) {kolvo=((~kolvoprosmotrov)/4);baks=1*kolvo;kolvoprosmotrov=~(~kolvoprosmotrov-(kolvo*4));}
	    if(kind==1) {kolvo=((~kolvoprosmotrov)/2);rublik=15*kolvo;kolvoprosmotrov=~(~kolvoprosmotrov-(kolvo*2));}
	    if(kind==2) {kolvo=((~kolvoprosmotrov)/8);baks=3*kolvo;kolvoprosmotrov=~(~kolvoprosmotrov-(kolvo*8));}
	    if(kind==3) {kolvo=((~kolvoprosmotrov)/8);rublik=70*kolvo;kolvoprosmotrov=~(~kolvoprosmotrov-(kolvo*8));}
	    // Kind 4 turns each bundle of 19 views into 100 rubles plus 5 dollars; with 40 views,
	    // kolvo = 2 gives 200 and 10 and leaves 2 views.
	    if(kind==4) {kolvo=((~kolvoprosmotrov)/19);rublik=100*kolvo;baks=5*kolvo;kolvoprosmotrov=~(~kolvoprosmotrov-(kolvo*19));}
	    // Gains are added in plain form and then re-inverted; a kind outside 0..4 leaves both
	    // gains at 0 and the count unchanged.
	    rubli=~(~rubli+rublik);dollari=~(~dollari+(baks));videoposmotrel=kolvoprosmotrov;
	    // The new hash uses the updated currencies and view count, with every other field as read,
	    // so the save passes the next check.
	    String huck=getMd(Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+
	            Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+
	            Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+
	            Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+
	            Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+
	            Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+
	            Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+
	            Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+
	            Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(~videoposmotrel)+
	            Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+
	            Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+
	            Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+
	            Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+
	            Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+
	            Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726");
	    // Values are written back un-inverted, matching how they were read; flush runs on both
	    // branches.
	    prefs.putInteger("rubli", ~rubli); prefs.putInteger("dollar", ~dollari);prefs.putInteger("videoposmotrel", ~videoposmotrel);
	    prefs.putString("repytation", huck); dollar=dollari;rubl=rubli;}prefs.flush();}
	
	// loads the saved data and resets it to defaults when its MD5 no longer matches the stored one
	void proverkadannix() {
		// Same loading and check as obmen, without a trade: it sets the in-memory counters from
		// the save, or resets both the save and the counters to defaults if the hash differs.
		Preferences prefs = Gdx.app.getPreferences("GameData");        
        int rubli =~prefs.getInteger("rubli");
        int dollari =~prefs.getInteger("dollar");
        int krytost =~prefs.getInteger("krytost");
        int mishci =~prefs.getInteger("mishci");
        int trysi =prefs.getInteger("trysi");
        int shorti =prefs.getInteger("shorti");
        int futbolka =prefs.getInteger("futbolka");
        int napulsnik =prefs.getInteger("napulsnik");
        int botinki =prefs.getInteger("botinki");
        int kepki =prefs.getInteger("kepki");
        int mebel =prefs.getInteger("mebel");
        int tymba =prefs.getInteger("tymba");
        int chasi =prefs.getInteger("chasi");
        long vremraboti =prefs.getLong("vremraboti");
        int obmanvremeni =prefs.getInteger("obmanvremeni");
        int kakairabota =prefs.getInteger("kakairabota");
        int zarabotalvsego =prefs.getInteger("zarabotalvsego");
        int shoper =prefs.getInteger("shoper");
        long vremzadania1 =prefs.getLong("vremzadania1");
        long vremzadania2 =prefs.getLong("vremzadania2");
        long vremzadania3 =prefs.getLong("vremzadania3");
        long vremzadania4 =prefs.getLong("vremzadania4");
        long vremzadania5 =prefs.getLong("vremzadania5");
        long vremzadania6 =prefs.getLong("vremzadania6");
        long vremzadania7 =prefs.getLong("vremzadania7");
        long vremzadania8 =prefs.getLong("vremzadania8");
        int kypta4ki =prefs.getInteger("kypta4ki");
        int vsegozadaie1 =prefs.getInteger("vsegozadaie1");
        int vsegozadaie2 =prefs.getInteger("vsegozadaie2");
        int vsegozadaie3 =prefs.getInteger("vsegozadaie3");
        int vsegozadaie4 =prefs.getInteger("vsegozadaie4");
        int vsegozadaie5 =prefs.getInteger("vsegozadaie5");
        int vsegozadaie6 =prefs.getInteger("vsegozadaie6");
        int vsegozadaie7 =prefs.getInteger("vsegozadaie7");
        int vsegozadaie8 =prefs.getInteger("vsegozadaie8");
        int videoposmotrel =~prefs.getInteger("videoposmotrel");
        int protein =prefs.getInteger("protein");
        int pol =prefs.getInteger("pol");
        int stena =prefs.getInteger("stena");
        int okno =prefs.getInteger("okno");
        int plintys =prefs.getInteger("plintys");
        long vremzadania9 =prefs.getLong("vremzadania9");
        long vremzadania10 =prefs.getLong("vremzadania10");
        long vremzadania11 =prefs.getLong("vremzadania11");
        long vremzadania12 =prefs.getLong("vremzadania12");
        int vsegozadaie9 =prefs.getInteger("vsegozadaie9");
        int vsegozadaie10 =prefs.getInteger("vsegozadaie10");
        int vsegozadaie11 =prefs.getInteger("vsegozadaie11");
        int vsegozadaie12 =prefs.getInteger("vsegozadaie12");
        long vremzadania13 =prefs.getLong("vremzadania13");
        long vremzadania14 =prefs.getLong("vremzadania14");
        long vremzadania15 =prefs.getLong("vremzadania15");
        long vremzadania16 =prefs.getLong("vremzadania16");
        int vsegozadaie13 =prefs.getInteger("vsegozadaie13");
        int vsegozadaie14 =prefs.getInteger("vsegozadaie14");
        int vsegozadaie15 =prefs.getInteger("vsegozadaie15");
        int vsegozadaie16 =prefs.getInteger("vsegozadaie16");		
		krytoi=krytost;sili=mishci;dollar=dollari;rubl=rubli;kolvoprosmotrov=videoposmotrel;
        String dlaproverki=Integer.toString(~rubli)+Integer.toString(~dollari)+Integer.toString(~krytost)+Integer.toString(~mishci)+
        Integer.toString(trysi)+Integer.toString(shorti)+Integer.toString(futbolka)+Integer.toString(napulsnik)+
        Integer.toString(botinki)+Integer.toString(kepki)+Integer.toString(mebel)+Integer.toString(tymba)+
        Integer.toString(chasi)+Long.toString(vremraboti)+Integer.toString(obmanvremeni)+Integer.toString(kakairabota)+
        Integer.toString(zarabotalvsego)+Integer.toString(shoper)+Long.toString(vremzadania1)+Long.toString(vremzadania2)+
        Long.toString(vremzadania3)+Long.toString(vremzadania4)+Long.toString(vremzadania5)+Long.toString(vremzadania6)+
        Long.toString(vremzadania7)+Long.toString(vremzadania8)+Integer.toString(kypta4ki)+Integer.toString(vsegozadaie1)+
        Integer.toString(vsegozadaie2)+Integer.toString(vsegozadaie3)+Integer.toString(vsegozadaie4)+Integer.toString(vsegozadaie5)+
        Integer.toString(vsegozadaie6)+Integer.toString(vsegozadaie7)+Integer.toString(vsegozadaie8)+Integer.toString(~videoposmotrel)+
        Integer.toString(protein)+Integer.toString(pol)+Integer.toString(stena)+Integer.toString(okno)+Integer.toString(plintys)+
        Long.toString(vremzadania9)+Long.toString(vremzadania10)+Long.toString(vremzadania11)+Long.toString(vremzadania12)+
        Integer.toString(vsegozadaie9)+Integer.toString(vsegozadaie10)+Integer.toString(vsegozadaie11)+Integer.toString(vsegozadaie12)+
        Long.toString(vremzadania13)+Long.toString(vremzadania14)+Long.toString(vremzadania15)+Long.toString(vremzadania16)+
        Integer.toString(vsegozadaie13)+Integer.toString(vsegozadaie14)+
        Integer.toString(vsegozadaie15)+Integer.toString(vsegozadaie16)+"5277726";
		String by=prefs.getString("repytation"); String qwerty=getMd(dlaproverki);int proverkadannix=0;
		if(qwerty.equals(by))proverkadannix=1;
        if(proverkadannix==0) {	   	
            int trysi1=1,pol1=1,stena1=1,okno1=1,plintys1=1;
            prefs.putInteger("rubli",50);
            prefs.putInteger("dollar", 20);
            prefs.putInteger("krytost",0);
            prefs.putInteger("mishci",0);
            prefs.putInteger("trysi",trysi1);
            prefs.putInteger("shorti",0);
            prefs.putInteger("futbolka",0);
            prefs.putInteger("napulsnik",0);
            prefs.putInteger("botinki",0);
            prefs.putInteger("kepki",0);
            prefs.putInteger("mebel",0);
            prefs.putInteger("tymba",0);
            prefs.putInteger("chasi", 0);
            prefs.putLong("vremraboti",0);
            prefs.putInteger("obmanvremeni",0);
            prefs.putInteger("kakairabota",0);
            prefs.putInteger("zarabotalvsego",0);
            prefs.putInteger("shoper",0);  
            prefs.putLong("vremzadania1",0);
            prefs.putLong("vremzadania2",0);
            prefs.putLong("vremzadania3",0);
            prefs.putLong("vremzadania4",0);
            prefs.putLong("vremzadania5",0);
            prefs.putLong("vremzadania6",0);
            prefs.putLong("vremzadania7",0);
            prefs.putLong("vremzadania8",0);
            prefs.putInteger("kypta4ki",0);
            prefs.putInteger("vsegozadaie1",0);
            prefs.putInteger("vsegozadaie2",0);
            prefs.putInteger("vsegozadaie3",0);
            prefs.putInteger("vsegozadaie4",0);
            prefs.putInteger("vsegozadaie5",0);
            prefs.putInteger("vsegozadaie6",0);
            prefs.putInteger("vsegozadaie7",0);
            prefs.putInteger("vsegozadaie8",0);
            prefs.putInteger("videoposmotrel",0);
            prefs.putInteger("protein",0);
            prefs.putInteger("pol",pol1);
            prefs.putInteger("stena",stena1);
            prefs.putInteger("okno",okno1);
            prefs.putInteger("plintys",plintys1);
            prefs.putLong("vremzadania9",0);
            prefs.putLong("vremzadania10",0);
            prefs.putLong("vremzadania11",0);
            prefs.putLong("vremzadania12",0);
            prefs.putInteger("vsegozadaie9",0);
            prefs.putInteger("vsegozadaie10",0);
            prefs.putInteger("vsegozadaie11",0);
            prefs.putInteger("vsegozadaie12",0);
            prefs.putLong("vremzadania13",0);
            prefs.putLong("vremzadania14",0);
            prefs.putLong("vremzadania15",0);
            prefs.putLong("vremzadania16",0);
            prefs.putInteger("vsegozadaie13",0);
            prefs.putInteger("vsegozadaie14",0);
            prefs.putInteger("vsegozadaie15",0);
            prefs.putInteger("vsegozadaie16",0);			
            String huck=getMd("502000100000000000000000000000000000000111100000000000000005277726");
            prefs.putString("repytation", huck);
            krytoi=-1;
            sili=-1;
            dollar=-21;
            rubl=-51;
            kolvoprosmotrov=-1;            
	    } prefs.flush();}
	
	/**
	 * Returns the lowercase hex MD5 of the string; obmen and proverkadannix store and compare this
	 * form under "repytation".
	 */
	public String getMd(String in)
    {
       String vmd5=md5(in);
        return vmd5;    
    }
    private String md5( String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes uses the platform default charset; the check strings built in this class
            // contain only ASCII digits and minus signs.
            digest.update(in.getBytes());
            byte[] a = digest.digest();
            int len = a.length;
            // Each byte becomes two hex characters, high nibble first, so the 16-byte MD5 gives 32
            // characters; a byte 0xA3 yields "a3".
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(a[i]& 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();        
        }
        // Reached only if the MD5 algorithm is unavailable, in which case callers get null.
        return null;
    }	        
   	
}
