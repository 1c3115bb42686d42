import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that runs the game loop on its own thread. Ball reads the static size and player position
 * fields.
 */
public class GameScreen extends FullCanvas implements Runnable {

    private static final Font GAMEFONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    //description of level;
    int level;
    int lives;
    int shots ;
    int pause_int;
    /**
     * Static so Ball can bounce off the edges; they are set when a GameScreen is constructed.
     */
    static int width;
    static int height;
    boolean crashed;
    boolean pause;
    boolean multifire =false;
    boolean mezilevel = false;
    boolean sound_me_cr = false;
    
    static int pl_x, pl_y;
    
    int score; int top_score;
    char pl_dir;    //R,L,U,D
    
    /**
     * Static and rewritten by new_level, so every level sets its own tick period.
     */
    private static int MILLIS_PER_TICK = 130;
    private final Vector balls = new Vector();
    private final Vector bullets = new Vector();
    
    private static final Image[] imgPlayer = new Image [2];
    /**
     * Indexed by ball type 0..5; index 6 is the hit image. The file names do not follow the
     * indices, so keep this order.
     */
    private static final Image[] BallImg = new Image [7];
    private static final Random random = new Random();
    private final AlA parent;
    private volatile Thread animationThread = null;
    private static final Records record;	

    
    
   static {
	record = new Records();
        // Any image that fails to load stays null, and every draw call checks for null.
        try
        {

            for(int i = 0; i <= 1; i++)
            {
                imgPlayer[i] = Image.createImage("/pl" + i + ".png");
            }

            BallImg[0] = Image.createImage("/en1.png");
            BallImg[1] = Image.createImage("/en5.png");
            BallImg[2] = Image.createImage("/en2.png");
            BallImg[3] = Image.createImage("/en4.png");
            BallImg[4] = Image.createImage("/en3.png");
            BallImg[5] = Image.createImage("/en6.png");
            BallImg[6] = Image.createImage("/en7.png");
        }
        catch(IOException e) { }
    }
    
   
    //**********    Constructor    ****************** //
    
    public GameScreen(AlA parent) {
        this.parent = parent;
        width = getWidth(); height = getHeight(); 
        level = 0;
        
        pl_dir = '0';
        pl_y= getHeight() - 9;
        pl_x = (getWidth()/2)-5;
        score = 0;
        lives = 3;
        crashed = false;
        pause = false;
        pause_int = 0;
        mezilevel = false;
        
    }
    
    //**********  Ending Contstructor    ****************** //
    
    
    
    
    synchronized void start() {
        // A new thread is made on every start; an older loop exits on its own once it sees it is
        // no longer animationThread.
        animationThread = new Thread(this);
        animationThread.start();
    }
    
    /**
     * Clearing animationThread makes run leave its loop after the current frame.
     */
    synchronized void stop(boolean quit) {
        if (parent.sound_yes) sounds_stop();
        if (quit) {
            balls.removeAllElements();
            bullets.removeAllElements();
        }
        if (animationThread != null) {
            animationThread = null;
        }
    }

    public void run() {
        Thread currentThread = Thread.currentThread();
        
        try {
            long startTime; //start 
            while (currentThread == animationThread) {
                
                startTime = System.currentTimeMillis();
                
                // Do the work of the current mode
                if (lives >0 && !pause) {
                // An empty ball list ends the level; bullets are cleared first so none carry into
                // the next wave.
                if (balls.size()==0) {
                	bullets.removeAllElements();
                	level++;
                	new_level();
                }
                // During the level banner the tick counter advances instead of the game; after 15
                // ticks play resumes.
                if (mezilevel) pause_int++; else
                    tick();
                    if (pause_int>=15) mezilevel = false;
                }
                repaint();
                serviceRepaints();
                
                // Check how much time that took
                long timeTaken = System.currentTimeMillis() - startTime;
                // Sleeps only for the rest of the period, so frames stay MILLIS_PER_TICK apart; a
                // slow frame runs the next one at once.
                if (timeTaken < MILLIS_PER_TICK) {
                    synchronized (this) {
                        wait(MILLIS_PER_TICK - timeTaken);
                    }
                }
            }
        } catch (InterruptedException ex) { }
    }
    
    public void new_level() {
        
        /// create balls
    	int ball_type = 0;
    	mezilevel = true;
    	pause_int = 0;
    			
    	
    	
    			switch (level) {
    			// Each ball fires with chance 1/shots per tick. Level 1 gives 92 and 150 ms, level
    			// 6 gives 52 and 100 ms; level 11 gives 12, clamped to 35, at 80 ms.
    			case 1: case 6: case 11: ball_type = 0; shots = 100 - level*8; if (shots < 35) shots = 35;

                                         if (level < 7) MILLIS_PER_TICK =  160 - level*10; else  MILLIS_PER_TICK = 80;

                                         break;

                                case 2: case 7: case 12: ball_type = 2; shots = 100 - level*8; if (shots < 35) shots = 35;

                                         if (level < 7) MILLIS_PER_TICK =  160 - level*10; else  MILLIS_PER_TICK = 80;
                                         break;


                                case 3: case 8: case 13: ball_type = 3;shots = 100 - level*8; if (shots < 35) shots = 35;

                                         if (level < 7) MILLIS_PER_TICK =  160 - level*10; else  MILLIS_PER_TICK = 80;
                                         break;



                                case 4: case 9: case 14:ball_type = 4; shots = 100 - level*8; if (shots < 35) shots = 35;

                                        if (level < 7) MILLIS_PER_TICK =  160 - level*10; else  MILLIS_PER_TICK = 80;
                                        break;


                                // Bonus levels use type 5 balls, which never fire and leave after
                                // one pass down the screen.
                                case 5: case 10: case 15:ball_type = 5;shots = 120; MILLIS_PER_TICK = 130;

                                            break;

                                // Every level after 15 uses this fixed setting.
                                default: ball_type = 3; shots = 40; MILLIS_PER_TICK = 80;

                                        break;
                         }
                         multifire = false;
                         // Two rows of 11 balls: the top row at x = 5, 20, ..., 80 and the second
                         // row at y = 10, x = 12, 27, 52, 67, 82.
                         int spread = 14;
    			 
    			
    			balls.addElement(new Ball(0+spread-9,0, ball_type));
    			balls.addElement(new Ball(15+spread-9,0, ball_type));
    			balls.addElement(new Ball(30+spread-9,0, ball_type));
    			balls.addElement(new Ball(45+spread-9,0, ball_type));
    			balls.addElement(new Ball(60+spread-9,0, ball_type));
    			balls.addElement(new Ball(75+spread-9,0, ball_type));
    			balls.addElement(new Ball(7+spread-9,10, ball_type));
    			balls.addElement(new Ball(22+spread-9,10, ball_type));
    			balls.addElement(new Ball(47+spread-9,10, ball_type));
    			balls.addElement(new Ball(62+spread-9,10, ball_type));
    			balls.addElement(new Ball(77+spread-9,10, ball_type));
                        
    			
    			
    		

    		
    		
    }
    

   
    
    /**
     * Synchronized with drawArea so a frame never sees the lists halfway through an update.
     */
    private synchronized void tick() {
    	
    	
    	//bonus
        if (rand(150)==8) balls.addElement(new Ball(40, -7, 5));
	//additional ball
        if (rand(150)==5) balls.addElement(new Ball(60, -7, 1));
        // wait, unlike sleep, releases the lock, so paint can show the crashed player image during
        // the one-second pause before a life is lost.
        if (crashed) {
            crashed = false;
            sound_me_cr = true;
            
            try {
                wait(1000);
            } catch (InterruptedException ex) {
            }
            lives--;
            sound_me_cr = false;
        }
        if (pl_dir == 'R' && pl_x<=width-12) pl_x += 3;
        if (pl_dir == 'L' && pl_x>=1 ) pl_x -= 3;
        if (pl_dir == 'U' && pl_y>=10 ) pl_y -= 2;
        if (pl_dir == 'D' && pl_y<=height-8 ) pl_y += 2;
    	
    	// Check collisions
	for(int i = balls.size()-1; i >= 0; i--) {
            Ball ball = (Ball)balls.elementAt(i);
            
            if (ball.status==9) {ball = null; balls.removeElementAt(i);
            } else {
                
		ball.tick();
            
                //crash check with player
                if (((ball.x + 7) > pl_x) && (ball.x<pl_x+10) && ((ball.y+7)>pl_y) && (ball.y<=pl_y+7)) {
                    ball.status = 8;
                    multifire = false;
                    crashed = true;
                    pl_dir = '0';
                }  // end of check crashed

              

                // shot!
                if (rand(shots) == 5 && ball.type!=5) {
                    bullets.addElement(new Bullet(ball.type, ball.x+4, ball.y+4));

                }
            }
		ball = null;
		}
	// bullets to move
	for(int i = bullets.size()-1; i>=0; i--) {
		Bullet bullet = (Bullet) bullets.elementAt(i);
		bullet.tick();
		if (bullet!=null && (bullet.x<0 || bullet.x>width || bullet.y<0 || bullet.y>height)) {bullet=null; bullets.removeElementAt(i);
		} else {
		 //check strike
			// if player's shot
			
			if (!(bullet!=null && (bullet.type==8 || bullet.type==9))) {
			// check if hit to player
	                if (bullet!=null && (bullet.x >= pl_x) && (bullet.x <= pl_x+8) && (bullet.y >= pl_y+2) && (bullet.y <= pl_y+7)) {
	                //crashed with player
	                    bullets.removeElementAt(i);
	                    bullet=null;
                            multifire = false;
	                    crashed = true;
	                    pl_dir = '0';
                        }
			} else {
			//check if hit 
			for (int j =0; j<balls.size();j++) {
				Ball ball = (Ball) balls.elementAt(j);
				if (bullet!=null && (bullet.x >= ball.x ) && (bullet.x <= ball.x+6) && (bullet.y >= ball.y) && (bullet.y <= ball.y+8) ) {
					
					bullets.removeElementAt(i); 
					ball.status = 8; bullet=null;
					if (ball.type==5){
                                               multifire = true; score += 50*level;
					} else 
                                            if (ball.type==1) score += 100*level; else score += 10*level;
				}
                                
				
				
			}
			}
			
		}
	}	
    }
    
    /**
     * Once lives reach 0, only the game over screen is painted.
     */
    public void paint(Graphics g) {
        if (lives <= 0) {
            gameover(g);
            return;
        }
        if (pause) {
            drawPause(g);
        } else {
            drawArea(g);
        }
    }
    
    private synchronized void drawArea(Graphics g) {
        // Black background
        g.setColor(0,0,0);
        g.fillRect(0,0,getWidth(),getHeight());
        g.setFont(GAMEFONT);

	//stars
	
        for (int i=0; i< 10; i++) {
        	int x, y;
        	// Stars get new random positions and colours every frame, so they twinkle.
        	g.setColor(rand(255), rand(255), rand(255));
    		x = rand(width);
    		y = rand(height);
    		g.drawLine(x,y,x,y); 	
    	}
	
	// The level banner replaces balls and bullets, but the player is still drawn.
	if (mezilevel) {
            String lev;
            if (level==5 || level==10 || level==15) lev = "BONUS LEVEL"; else lev = "LEVEL "+level;
            g.drawString(lev,width/2,20,Graphics.HCENTER|Graphics.TOP);
            g.drawString("Score: "+score, width/2,35,Graphics.HCENTER|Graphics.TOP);
            g.drawString("Lives: "+lives,width/2,45,Graphics.HCENTER|Graphics.TOP);
        }	else {
        	
	
	for(int i = 0; i < balls.size(); i++) {
            Ball ball = (Ball)balls.elementAt(i);
            
            // A hit ball is drawn once as an explosion, then marked 9 so the next tick removes it.
            if (ball.status==8) {
                    ball.status = 9;
                    if(BallImg[6] != null) {
                            g.drawImage(BallImg[6],ball.x,ball.y,Graphics.TOP|Graphics.LEFT);
                            }

            } else
                    if(BallImg[ball.type] != null) {
                            g.drawImage(BallImg[ball.type], ball.x, ball.y, Graphics.TOP|Graphics.LEFT);
                            }
		
	}
	
	for(int i = 0; i < bullets.size(); i++) {
		Bullet bullet = (Bullet)bullets.elementAt(i);
		bullet.draw(g);
	}
        }
        // draw player
	if(crashed) {
            if(imgPlayer[1] != null) {
		g.drawImage(imgPlayer[1],pl_x, pl_y, Graphics.TOP|Graphics.LEFT);
		}
	} else {
		if(imgPlayer[0] != null)
			g.drawImage(imgPlayer[0], pl_x, pl_y, Graphics.TOP|Graphics.LEFT);
	}

        
    }
    
    void drawPause(Graphics g) {
        // Write text
        g.setFont(GAMEFONT);
        g.setColor(0,0,0);
        g.fillRect(width/2-22, height/2-15, 44, 22);
        g.setColor(255,0,0);
        g.drawRect(width/2-22, height/2-15, 44, 22);
        g.drawString("Pause",width/2,height/2-10,Graphics.HCENTER|Graphics.TOP);
    }
    
    public void keyReleased(int keyCode) {
    	
    }
    
    /**
     * The chosen direction persists until another key is pressed; all keys are ignored while a
     * crash is in progress.
     */
    public void keyPressed(int keyCode) {
        if (crashed) return;
    	if (keyCode == KEY_NUM4 || getGameAction(keyCode)==LEFT) {
    		pl_dir = 'L';
    	}		
        if (keyCode == KEY_NUM2 || getGameAction(keyCode)==UP) {
    		pl_dir = 'U';
    	}
    	if (keyCode == KEY_NUM8 || getGameAction(keyCode)==DOWN) {
    		pl_dir = 'D';
    	} else
    	if (keyCode == KEY_NUM6 || getGameAction(keyCode)==RIGHT) {
    		pl_dir = 'R';
    	} else
    	
        if (keyCode == KEY_NUM5 || getGameAction(keyCode)==FIRE) {
            // After the game over screen lives is -1, so fire does nothing.
            if (lives<0) return;
            if (multifire) {
                if(parent.sound_yes) play_Sound(1,1);
    		bullets.addElement(new Bullet(9, pl_x+1, pl_y +2));
    		bullets.addElement(new Bullet(9, pl_x+10, pl_y +2));
    	}       else {
                if(parent.sound_yes) play_Sound(2,1);
    		bullets.addElement(new Bullet(8, pl_x+5, pl_y +2));}
    	} else
    	
        if(keyCode == KEY_NUM1) {
            // Pausing stops tick() but the loop keeps repainting the pause box.
            if (!pause) pause = true; else pause = false;
        
        } else
        if(keyCode == KEY_NUM0) {
            // Key 0 is also the only way out of the game over screen.
            stop(true);
            parent.gameScreenQuitRequest();
        }
    } 
   
   
   /**
    * The first game over frame records the score once, then drops lives to -1 so it is not
    * recorded again.
    */
   void gameover (Graphics g) {
   	
        
        if (lives==0) {
            crashed = false; 
            top_score = record.top_score(score);
            lives--;
        }
        
        g.setFont(GAMEFONT);
        g.setColor(0,0,0);
        g.fillRect(0,0,width,height);
        g.setColor(rand(255), rand(255), rand(255));
        
        //stars
        for (int i=0; i< 10; i++) {
        	int  x, y;
    		x = rand(width);
    		y = rand(height);
    		g.drawLine(x,y,x,y); 	
    	}
	
        //record
        if (score > top_score) {
            g.setColor(255,0,0);
            g.drawString("New Record!", getWidth()/2,42,Graphics.HCENTER|Graphics.TOP);
        }
        
        
        g.setColor(255,255,0);
        g.drawString("Game Over",getWidth()/2,5,Graphics.HCENTER|Graphics.TOP);
        g.drawString("Your Score: "+score,getWidth()/2,20,Graphics.HCENTER|Graphics.TOP);
        g.drawString("Top Score : "+top_score,getWidth()/2,30,Graphics.HCENTER|Graphics.TOP);
        g.setColor(255, 255, 255);
   	g.drawString("Press <0>",getWidth()/2,getHeight()-1,Graphics.HCENTER|Graphics.BOTTOM);
   }

   static int rand(int scale) {
	
   		return (((random.nextInt()<<1)>>>1) % scale);
   	}
    
private void sounds_stop() {
    }

void play_Sound(int sound, int priority) {
}




}
