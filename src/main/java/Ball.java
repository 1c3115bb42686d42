/*
 * A falling enemy ball: the constructor picks speed and status by type, and each tick() call
 * randomly turns or steers toward the player's x, moves, then wraps or bounces at the screen
 * edges.
 */
import java.util.Random;

////////          Ball
public class Ball {
	private final static  int TYPE_NUM = 4; // number of type's balls1,2,3,4
	public int type; // type of balls
	private int vx;//speed
	private int vy;//speed
        public int status; // 1,2 - standing, moving  ; 9 removed from list
	private static final Random random = new Random();
	
	
	public Ball(int x, int y, int type) {
		this.x = x;
		this.y = y;
		this.type = type;
		switch(type) { 
		case 1: // bonus
		case 5:
			vx = 2;
			vy = 2;
			status = 2;
			break;
		case 0:
		case 2:
		case 3:
		case 4: 
                        status = 1;
			vx = 0;
			vy = 1;
			
			break;
		
		
		}
	}
	
	
	public int x;
	public int y;

	
	public void tick() {
                
		
		// change trend
                if (status==1 && rand(30)==3) {status = 2; vy = 2;}
		switch(rand(30)) {
                 case 12:
		 	vx = -vx;
		 	break;

		 case 9: case 19:
		 	
		 	if (GameScreen.pl_x<x) {
		 		vx = -1;
		 	}
		 	if (GameScreen.pl_x>x) {
		 		vx = 1;
		 	}
		 	if (GameScreen.pl_x==x) {
		 		vx= 0;
		 	}
		 	break;
		}	
		y += vy;
		x += vx;
		// Types other than 1 wrap back above the top, and type 5 is also marked 9 for removal.
		if (y>GameScreen.height && type!=1) {
                    y = -15;
                    if (type==5) status = 9;
                }
		if ((y>(GameScreen.height-9)) && type==1)
			vy = -vy;
		if (vy<0 && y<0 && type==1)
			vy = -vy;
		if (x+12>GameScreen.width || x<0)
			vx = -vx;
	
	}

	static int rand(int scale) {
		
		// Shifting left and then unsigned right clears the sign bit, so the result lies in
		// 0..scale-1.
		return (((random.nextInt()<<1)>>>1) % scale);
	}
}
