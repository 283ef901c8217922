/*
 * Holds one level's data: its totalID, world, position inside the world, points and play status.
 * The scene looks levels up by in-world ID, counted from 1, and reads the status to pick an icon's
 * look.
 */
package pl.dalmevia.candyshaker;

public class LevelDescriptor {
	
	/**
	 * Status codes: Blocked gives an inactive icon and ToPlay a pulsing one; new descriptors start
	 * Blocked.
	 */
	public static int Blocked = 0;
	public static int ToPlay = 1;
	public static int Unblocked = 2;
	public int current_status = Blocked;
	
	public LevelDescriptor()
	{
		
	}
	
	public LevelDescriptor( int totalID, int worldID, int inWorldID, int points, int status)
	{
		this.totalID = totalID;
		this.worldID = worldID;
		this.inWorldID = inWorldID;
		this.points = points;
		this.current_status = status;
	}
	
	int totalID;
	int worldID;
	int inWorldID;
	int points;

	public int getTotalID() {
		return totalID;
	}
	public void setTotalID(int totalID) {
		this.totalID = totalID;
	}
	public int getWorldID() {
		return worldID;
	}
	public void setWorldID(int worldID) {
		this.worldID = worldID;
	}
	public int getInWorldID() {
		return inWorldID;
	}
	public void setInWorldID(int inWorldID) {
		this.inWorldID = inWorldID;
	}
	public int getPoints() {
		return points;
	}
	public void setPoints(int points) {
		this.points = points;
	}
	public int getStatus() {
		return current_status;
	}
	public void setStatus(int status) {
		this.current_status = status;
	}
}
