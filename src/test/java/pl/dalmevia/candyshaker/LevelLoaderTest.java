/*
 * Feeds level XML from strings to LevelLoader and checks what comes out. An object's coordinates,
 * rotation, shape, body type, collision points and velocity are checked. Objects are grouped into
 * named layers. The library's background image is held apart from the named texture regions. When
 * the library comes after the objects, the objects keep neither their names nor their images.
 */
package pl.dalmevia.candyshaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level file format as LevelLoader reads it. */
@RunWith(RobolectricTestRunner.class)
public class LevelLoaderTest {
	/**
	 * A library of two images: "background", which the loader keeps in its tlo fields, and "c",
	 * which becomes a texture region for objects.
	 */
	static final String LIB = "<Library><Image><Name>background</Name><AndroidPath>levels/table.png</AndroidPath></Image>"
			+ "<Image><Name>c</Name><AndroidPath>levels/candy.png</AndroidPath></Image></Library>";
	CandyShaker game = GameTest.start(1);

	LevelLoader load(String xml) {
		return new LevelLoader(new ByteArrayInputStream(xml.getBytes()), game);
	}

	@Test
	public void readsNegatedYAndRotationZOrderShapeAndLayers() {
		// The second object has no Layer tag and puts its X before its TextureName, unlike the
		// first.
		LevelLoader l = load("<Level>" + LIB + "<Object><TextureName>c</TextureName><Name>tri</Name><X>10.7</X><Y>-20</Y>"
				+ "<Rotation>30</Rotation><zOrder>0.25</zOrder><Layer>top</Layer><BodyShape>Polygon</BodyShape>"
				+ "<Colisions>1 2;3 4</Colisions><LinearVelocityX>3</LinearVelocityX><LinearVelocityY>-2</LinearVelocityY>"
				+ "<BodyType>STATIC</BodyType></Object>"
				+ "<Object><Name>lost</Name><TextureName>c</TextureName><X>5</X></Object></Level>");
		LevelLayer top = l.getLvlLayers().getLayerByName("top");
		LevelObject tri = top.getObjectByName("tri");
		// The X of 10.7 is expected to come back as 10, the Y of -20 with its sign flipped, and
		// the rotation of 30 negated.
		assertEquals(10, tri.getxPosition());
		assertEquals(20, tri.getyPosition());
		assertEquals(-30, tri.getRotation());
		assertEquals(6, tri.getDrawOrder());
		assertEquals(LevelObject.BodyShape.Polygon, tri.getBodyShape());
		assertEquals(BodyDef.BodyType.StaticBody, tri.getBodyType());
		assertEquals(Arrays.asList(new Vector2(1, 2), new Vector2(3, 4)), tri.getCollission());
		assertEquals(new Vector2(3, -2), tri.getLinearVelocity());
		// Anything before TextureName went with the object it replaced; the last layer seen carries on.
		assertEquals("", top.getLayerObjects().get(1).getName());
		assertEquals(5, top.getLayerObjects().get(1).getxPosition());
		// Only the "top" layer exists, so the second object joined it instead of making a layer of
		// its own.
		assertEquals(1, l.getLvlLayers().getNumLayers());
		assertEquals("levels/table.png", l.getLvlLibrary().tloFileName);
		// These widths are those of the image files the test loads.
		assertEquals(800, l.getLvlLibrary().tloRegion.getWidth());
		assertEquals(64, l.getLvlLibrary().libTextureRegion.get("c").getWidth());
		assertNull(l.getLvlLibrary().libTextureRegion.get("background"));
	}

	@Test
	public void aLibraryAfterTheObjectsTakesTheirNamesAndLeavesThemWithoutImages() {
		// Here the Library comes after the Object in the XML.
		LevelLoader l = load("<Level><Object><TextureName>c</TextureName><Name>candy</Name><Layer>1</Layer></Object>" + LIB + "</Level>");
		LevelObject o = l.getLvlLayers().getLayerByName("1").getLayerObjects().get(0);
		assertEquals("", o.getName());
		// The object still refers to a library without "c", while the loader's own library has it
		// once parsing has finished.
		assertNull(o.library.libTextureRegion.get("c"));
		assertNotNull(l.getLvlLibrary().libTextureRegion.get("c"));
	}
}
