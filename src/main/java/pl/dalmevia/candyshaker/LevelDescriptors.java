package pl.dalmevia.candyshaker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * this class handles all the LevelDescriptor objects and communication with database
 */
public class LevelDescriptors extends SQLiteOpenHelper {

	// version of the database
	private static final int DATABASE_VERSION = 1;

	// database name
	private static final String DATABASE_NAME = "candyshaker";

	// level table name
	private static final String TABLE_LEVEL = "leveldescriptor";

	// level table fields
	private static final String KEY_TOTAL_ID = "totalID";
	private static final String KEY_WORLD_ID = "worldID";
	private static final String KEY_IN_WORLD_ID = "inWorldID";

	private static final String KEY_POINTS = "points";
	private static final String KEY_STATUS = "current_status";
    
    /**
     * 3 worlds of 15 levels give 45 seeded rows, with totalID 1..45. Changing these only affects a
     * newly created database unless DATABASE_VERSION is also raised.
     */
    public static final int NUM_WORLDS = 3;
    public static final int NUM_LEVELS_PER_WORLD = 15;

	// Constructor
	public LevelDescriptors(Context context) {
		// Raising DATABASE_VERSION makes onUpgrade drop and reseed the table, so all saved points
		// and statuses go back to the initial state.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// method to create Level table
	@Override
	public void onCreate(SQLiteDatabase db) {
		// totalID is the INTEGER PRIMARY KEY, so a second insert with an existing totalID fails
		// and insert returns -1 instead of adding a row.
		String CREATE_LEVEL_TABLE = "CREATE TABLE " + TABLE_LEVEL + "("
				+ KEY_TOTAL_ID + " INTEGER PRIMARY KEY," + KEY_WORLD_ID
				+ " INTEGER," + KEY_IN_WORLD_ID + " INTEGER," + KEY_POINTS
				+ " INTEGER," + KEY_STATUS + " INTEGER" + ")";
		db.execSQL(CREATE_LEVEL_TABLE);
		// Seeding uses the db handed in, because calling getWritableDatabase from inside onCreate
		// throws a recursive-call IllegalStateException.
		initializeLevelData(db);
	}

	// method to handle table upgrade
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVEL);

		// Create tables again
		onCreate(db);
	}

    /**
     * Adds level to the database
     * @param level
     */
	void addLevel(LevelDescriptor level) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_TOTAL_ID, level.getTotalID());
		values.put(KEY_WORLD_ID, level.getWorldID());
		values.put(KEY_IN_WORLD_ID, level.getInWorldID());
		values.put(KEY_POINTS, level.getPoints());
		values.put(KEY_STATUS, level.getStatus());

		db.insert(TABLE_LEVEL, null, values);
	}
	
	/**
	 * inserting level row with passed writable db
	 * @param level
	 * @param db
	 */
	void addLevel(LevelDescriptor level,SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(KEY_TOTAL_ID, level.getTotalID());
		values.put(KEY_WORLD_ID, level.getWorldID());
		values.put(KEY_IN_WORLD_ID, level.getInWorldID());
		values.put(KEY_POINTS, level.getPoints());
		values.put(KEY_STATUS, level.getStatus());

		db.insert(TABLE_LEVEL, null, values);
	}
	
	/**
	 * Methods for getting levels from DB
	 * @param id
	 * @return
	 */
	public LevelDescriptor getLevel(int id) {
		// The id must be an existing totalID; the row is read without checking whether moveToFirst
		// found one.
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_LEVEL, new String[] { KEY_TOTAL_ID,
				KEY_WORLD_ID, KEY_IN_WORLD_ID, KEY_POINTS, KEY_STATUS },
				KEY_TOTAL_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
	

		// Columns are read by position in the projection order: 0 totalID, 1 worldID, 2 inWorldID,
		// 3 points, 4 status.
		LevelDescriptor level = new LevelDescriptor(
				Integer.parseInt(cursor.getString(0)),
				Integer.parseInt(cursor.getString(1)),
				Integer.parseInt(cursor.getString(2)),
				Integer.parseInt(cursor.getString(3)),
				Integer.parseInt(cursor.getString(4)));
		cursor.close();
		return level;
	}

	/**
	 * Getting All levels
	 * */
	public List<LevelDescriptor> getAllLevels() {
		List<LevelDescriptor> levelList = new ArrayList<LevelDescriptor>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_LEVEL;
		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				LevelDescriptor level = new LevelDescriptor();
				// With SELECT *, indexes 0..4 rely on the column order in the CREATE TABLE
				// statement.
				level.setTotalID(Integer.parseInt(cursor.getString(0)));
				level.setWorldID(Integer.parseInt(cursor.getString(1)));
				level.setInWorldID(Integer.parseInt(cursor.getString(2)));
				level.setPoints(Integer.parseInt(cursor.getString(3)));
				level.setStatus(Integer.parseInt(cursor.getString(4)));

				// Adding LevelDescriptor to list
				levelList.add(level);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return levelList;
	}
	
	/**
	 * method which gets all Levels by passed World 
	 * @param wordId
	 * @return
	 */
	public List<LevelDescriptor> getLevelsByWorld(int wordId) {
		List<LevelDescriptor> levelList = new ArrayList<LevelDescriptor>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_LEVEL;
		
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				LevelDescriptor level = new LevelDescriptor();
				level.setTotalID(Integer.parseInt(cursor.getString(0)));
				level.setWorldID(Integer.parseInt(cursor.getString(1)));
				level.setInWorldID(Integer.parseInt(cursor.getString(2)));
				level.setPoints(Integer.parseInt(cursor.getString(3)));
				level.setStatus(Integer.parseInt(cursor.getString(4)));

				// Filtering happens in Java over every row, and rows are returned in the order
				// SQLite yields them.
				if(level.worldID == wordId) levelList.add(level);

			} while (cursor.moveToNext());
		}

		cursor.close();
		return levelList;
	}
	
	/**
	 * returns the in-world id of the last level marked to be played, or -1 if none
	 * @return
	 */
	public int getLevelToPlayInWorldId(){
		int w=-1;
		String selectQuery = "SELECT  * FROM " + TABLE_LEVEL;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	
		// looping through all rows
		if (cursor.moveToFirst()) {
			do {
				LevelDescriptor level = new LevelDescriptor();
				level.setTotalID(Integer.parseInt(cursor.getString(0)));
				level.setWorldID(Integer.parseInt(cursor.getString(1)));
				level.setInWorldID(Integer.parseInt(cursor.getString(2)));
				level.setPoints(Integer.parseInt(cursor.getString(3)));
				level.setStatus(Integer.parseInt(cursor.getString(4)));

				// Later matches overwrite earlier ones, so this is the in-world id of the last
				// ToPlay row scanned. It does not identify the world, and stays -1 if no row is
				// ToPlay.
				if(level.getStatus() == LevelDescriptor.ToPlay) w=level.getInWorldID();

			} while (cursor.moveToNext());
		}
		
		cursor.close();
		return w;
		
	}

	/**
	 * method which gets number of levels by passed World 
	 * @param wordId
	 * @return
	 */
	public int getNumLevelsByWorld(int wordId) {
		int levels=0;
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_LEVEL;
			
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and counting
		if (cursor.moveToFirst()) {
			do {
				LevelDescriptor level = new LevelDescriptor();
				level.setTotalID(Integer.parseInt(cursor.getString(0)));
				level.setWorldID(Integer.parseInt(cursor.getString(1)));
				level.setInWorldID(Integer.parseInt(cursor.getString(2)));
				level.setPoints(Integer.parseInt(cursor.getString(3)));
				level.setStatus(Integer.parseInt(cursor.getString(4)));

				// This gives 15 for worlds 1..3 after seeding and 0 for any other world id.
				if(level.worldID == wordId) levels++;

			} while (cursor.moveToNext());
		}

		cursor.close();
		return levels;
	}
	
	/**
	 * method which gets the status of the first level by passed worldId
	 * @param wordId
	 * @return
	 */
	public int getFirstLevelByWorldStatus(int wordId) {
		// 0 is returned when the world has no level with inWorldID 1.
		int status=0;
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_LEVEL;
			
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows
		if (cursor.moveToFirst()) {
			do {
				LevelDescriptor level = new LevelDescriptor();
				level.setTotalID(Integer.parseInt(cursor.getString(0)));
				level.setWorldID(Integer.parseInt(cursor.getString(1)));
				level.setInWorldID(Integer.parseInt(cursor.getString(2)));
				level.setPoints(Integer.parseInt(cursor.getString(3)));
				level.setStatus(Integer.parseInt(cursor.getString(4)));

				if(level.worldID == wordId)
					if(level.getInWorldID()==1)
						status=level.getStatus();
							

			} while (cursor.moveToNext());
		}

		cursor.close();
		return status;
	}
	/**
	 * method which gets  the first level by passed worldId
	 * @param wordId
	 * @return
	 */
	public LevelDescriptor getFirstLevelByWorld(int wordId) {
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_LEVEL;
			
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows
		if (cursor.moveToFirst()) {
			do {
				LevelDescriptor level = new LevelDescriptor();
				level.setTotalID(Integer.parseInt(cursor.getString(0)));
				level.setWorldID(Integer.parseInt(cursor.getString(1)));
				level.setInWorldID(Integer.parseInt(cursor.getString(2)));
				level.setPoints(Integer.parseInt(cursor.getString(3)));
				level.setStatus(Integer.parseInt(cursor.getString(4)));

				// The first row of the world with inWorldID 1 is returned; null when there is
				// none.
				if(level.worldID == wordId)
					if(level.getInWorldID()==1) {
						cursor.close();
						return level;
					}
							

			} while (cursor.moveToNext());
		}

		cursor.close();

		return null;
	}
	/***
	 * returns worldID by passed LevelID
	 * @param levelID
	 * @return
	 */
	public int getWorldByLevelID(int levelID) {
		// An unknown levelID yields world 1, not an error value.
		int worldID=1;
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_LEVEL;
			
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows
		if (cursor.moveToFirst()) {
			do {
				LevelDescriptor level = new LevelDescriptor();
				level.setTotalID(Integer.parseInt(cursor.getString(0)));
				level.setWorldID(Integer.parseInt(cursor.getString(1)));
				level.setInWorldID(Integer.parseInt(cursor.getString(2)));
				level.setPoints(Integer.parseInt(cursor.getString(3)));
				level.setStatus(Integer.parseInt(cursor.getString(4)));

				if(level.getTotalID()==levelID)
						worldID = level.getWorldID();

			} while (cursor.moveToNext());
		}

		cursor.close();
		return worldID;
	}
	/**
	 * Method updateLevel updates passed level
	 * @param level
	 * @return
	 */
	public int updateLevel(LevelDescriptor level) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TOTAL_ID, level.getTotalID());
		values.put(KEY_WORLD_ID, level.getWorldID());
		values.put(KEY_IN_WORLD_ID, level.getInWorldID());
		values.put(KEY_POINTS, level.getPoints());
		values.put(KEY_STATUS, level.getStatus());

		// updating row
		return db.update(TABLE_LEVEL, values, KEY_TOTAL_ID + " = ?",
				new String[] { String.valueOf(level.getTotalID()) });
	}
	/**
	 * updates level into passed writable database
	 * @param level
	 * @param db
	 * @return
	 */
	public int updateLevel(LevelDescriptor level,SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(KEY_TOTAL_ID, level.getTotalID());
		values.put(KEY_WORLD_ID, level.getWorldID());
		values.put(KEY_IN_WORLD_ID, level.getInWorldID());
		values.put(KEY_POINTS, level.getPoints());
		values.put(KEY_STATUS, level.getStatus());

		// updating row
		return db.update(TABLE_LEVEL, values, KEY_TOTAL_ID + " = ?",
				new String[] { String.valueOf(level.getTotalID()) });
	}

	/**
	 * Method deletes level
	 * 
	 * @param level
	 */
	public void deleteLevel(LevelDescriptor level) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_LEVEL, KEY_TOTAL_ID + " = ?",
				new String[] { String.valueOf(level.getTotalID()) });
	}

	/**
	 * Method returns total Level number of all the Worlds
	 * @return int level count
	 */
	public int getLevelCount() {
		String countQuery = "SELECT  * FROM " + TABLE_LEVEL;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// The count comes from loading every row; it is 45 after seeding.
		int count = cursor.getCount();
		cursor.close();

		return count;
	}
	
	
	/**
	 * first initalization of data in levels
	 * @param aDB
	 */
	public void initializeLevelData(SQLiteDatabase aDB){
		// totalID = (w-1)*15 + l, e.g. world 2 level 3 gives 18.
		int levelTotalID=1;
		for(int w=1;w<=NUM_WORLDS;w++){
			for(int l=1;l<=NUM_LEVELS_PER_WORLD;l++){
				addLevel(new LevelDescriptor(levelTotalID,w,l,0,LevelDescriptor.Blocked),aDB);
				levelTotalID++;
			}
		}
		// Every row is inserted Blocked first, then level 1 of world 1 is overwritten as ToPlay,
		// so exactly one level starts playable.
		updateLevel(new LevelDescriptor(1,1,1,0,LevelDescriptor.ToPlay),aDB);
	}

}
