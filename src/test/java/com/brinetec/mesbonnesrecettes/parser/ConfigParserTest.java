/*
 * Parses the test configuration with ConfigParser in the same passes the app uses.
 * parseConfiguration reads the header and stops at the states element, collectStates records each
 * state's id with its byte offset, and parseState reads one state from a fresh stream that
 * skipBytes has moved to that offset. The tests check header values, state order and offsets,
 * streams that read and skip in short pieces, every state type, and the node tree of layout
 * states.
 */
package com.brinetec.mesbonnesrecettes.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brinetec.mesbonnesrecettes.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserTest {
	private static InputStream config() {
		// Returns a fresh stream on each call, since each parser reads its own stream from the
		// start and offsets count from there.
		return ConfigParserTest.class.getResourceAsStream("/test-config.xml");
	}
	
	private static AppConfiguration header() {
		return new ConfigParser(config()).parseConfiguration();
	}
	
	/** Finds the states as GlobalState does, then reads one from its offset on a new stream. */
	private static BaseState state(AppConfiguration config, String id) {
		// States are collected once per configuration, and later calls reuse the references, so
		// none is added twice.
		if (config.stateReferences.isEmpty()) {
			new ConfigParser(config()).collectStates(config);
		}
		for (StateReference reference : config.stateReferences) {
			if (reference.id.equals(id)) {
				ConfigParser parser = new ConfigParser(config());
				// Offsets count bytes from the start of the document, so the new parser skips them
				// before it reads the state.
				parser.skipBytes(reference.offset);
				return parser.parseState(id, config);
			}
		}
		throw new AssertionError("no state " + id);
	}
	
	@Test
	public void readsTheHeaderAndStopsAtStates() {
		AppConfiguration config = header();
		assertEquals(3, config.formatVersion);
		assertEquals(1500, config.modificationDate);
		assertEquals("Hello", config.welcome.text);
		assertEquals(StretchMode.MATCH_INSIDE, config.welcome.bgStretchMode);
		// Lists such as servers, resources and dock items are filled in document order.
		assertEquals("https://server.example/app", config.servers.get(0).address);
		assertEquals(3, config.customization.welcome.screen1Duration);
		assertEquals("#111111", config.customization.topBar.startColor);
		assertFalse(config.customization.topBar.shadowVisible);
		assertTrue(config.customization.topBar.borderVisible);
		assertEquals("#333333", config.customization.listItemSeparator.midColor);
		assertEquals("ding.mp3", config.customization.other.pushNotifSound);
		assertEquals("recipe.png", config.resources.get(0).path);
		assertEquals(1500, config.resources.get(0).updated);
		assertEquals(2, config.dock.items.size());
		assertEquals("Home", config.dock.items.get(0).caption);
		assertEquals("home.png", config.dock.items.get(0).icon);
		assertEquals("survey", config.dock.items.get(1).onSelect);
		assertEquals("frame", config.init.state);
		assertEquals("Shop", config.paypal.merchantName);
		assertEquals("APP-1", config.paypal.liveAppId);
		// The header pass reads no state; parseState is what adds a state to this list, as the
		// layout test below checks.
		assertTrue(config.states.isEmpty());
		
		Survey survey = config.surveys.get(0);
		assertEquals(7, survey.id);
		assertTrue(survey.config.singleUsage);
		assertEquals("Welcome to the quiz", survey.config.welcome.text);
		// The survey's pages are read in order, and index 1 is the multiple-choice page with a
		// picture.
		assertEquals(3, survey.pages.size());
		SurveyPage page = survey.pages.get(1);
		assertEquals("recipe.png", page.content.picture);
		assertEquals(SurveyLayout.HORIZONTAL, page.choices.layout);
		assertEquals(SelectionMode.MULTIPLE, page.choices.selectionMode);
		assertEquals("Apple", page.choices.options.get(1).text);
		assertEquals(SurveyAnswerType.SELECTION, page.answer.type);
		assertEquals(5, page.answer.successScore);
		assertFalse(page.answer.retryUntilRight);
		assertEquals("[4, 6]", page.answer.selectionCheck.rightSelection.ids.toString());
		assertTrue(survey.pages.get(0).answer.retryUntilRight);
		assertEquals(SurveyAnswerType.TEXT, survey.pages.get(2).answer.type);
		assertEquals("Basil", survey.pages.get(2).answer.textCheck.text);
		assertEquals("Score:", survey.ending.score.text);
		assertTrue(survey.ending.goodbye.active);
		assertTrue(survey.ending.collectedData.sendToEmail.active);
		assertEquals("quiz@example.com", survey.ending.collectedData.sendToEmail.email);
	}
	
	@Test
	public void collectsEveryStateOnce() {
		AppConfiguration config = new AppConfiguration();
		new ConfigParser(config()).collectStates(config);
		ArrayList<String> ids = new ArrayList<String>();
		for (StateReference reference : config.stateReferences) {
			ids.add(reference.id);
		}
		// The references follow document order, and the ignored state gets one even though
		// parseState returns null for it.
		assertEquals("[select, text, input, contact, call, sms, url, mail, rss, media, html, entries, book, ignored, "
				+ "frame, table, survey, page, web, news, menu, list, ad]", ids.toString());
		// The first state lies more than a kilobyte into the file, so reaching it means skipping
		// well past the header.
		assertTrue(config.stateReferences.get(0).offset > 1024);
	}
	
	/** A stream that reads and skips at most 97 bytes a call, as buffered or network streams may. */
	private static InputStream shortStream() {
		return new FilterInputStream(config()) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				// FilterInputStream.read(byte[]) calls this three-argument read, so the cap holds
				// for both forms. A parser that expects one read or skip to cover the whole
				// request would lose its place here.
				return super.read(b, off, Math.min(len, 97));
			}
			
			@Override
			public long skip(long n) throws IOException {
				return super.skip(Math.min(n, 97));
			}
		};
	}
	
	@Test
	public void findsAndReadsStatesThroughShortReadsAndSkips() {
		AppConfiguration whole = new AppConfiguration();
		new ConfigParser(config()).collectStates(whole);
		AppConfiguration config = header();
		new ConfigParser(shortStream()).collectStates(config);
		// Offsets found through capped reads must match those of an unbroken stream byte for byte,
		// or parseState would start at the wrong byte.
		assertEquals(whole.stateReferences.size(), config.stateReferences.size());
		for (int i = 0; i < whole.stateReferences.size(); i++) {
			assertEquals(whole.stateReferences.get(i).id, config.stateReferences.get(i).id);
			assertEquals(whole.stateReferences.get(i).offset, config.stateReferences.get(i).offset);
		}
		
		ConfigParser parser = new ConfigParser(shortStream());
		// The last reference is the ad state at the far end of the file, so this skip takes many
		// calls of at most 97 bytes.
		parser.skipBytes(config.stateReferences.get(config.stateReferences.size() - 1).offset);
		// The state read from that far offset is whole, down to its display mode.
		assertEquals("once", ((InterstitialState) parser.parseState("ad", config)).displayMode);
	}
	
	@Test
	public void readsEachStateTypeFromItsOffset() {
		AppConfiguration config = header();
		// state() finds and parses each state on its own stream, and each cast checks which state
		// class the parser chose for the state's type.
		SelectState select = (SelectState) state(config, "select");
		assertEquals(StateType.STATE_SELECT_ITEM, select.type);
		assertEquals("Menu", select.title);
		assertEquals("top.png", select.headerImage);
		assertTrue(select.showAds);
		assertEquals("frame", select.onCancel);
		assertEquals(2, select.menuItems.size());
		assertEquals("First", select.menuItems.get(0).text);
		assertEquals("table", select.menuItems.get(1).onSelect);
		
		DisplayTextState text = (DisplayTextState) state(config, "text");
		assertEquals("Page one", text.pages.get(0).text);
		assertEquals("text", text.pages.get(0).type);
		// A text page has no path; the picture page on the next line has one.
		assertNull(text.pages.get(0).path);
		assertEquals("p.png", text.pages.get(1).path);
		
		InputTextState input = (InputTextState) state(config, "input");
		assertEquals("name", input.storage);
		assertEquals("Bob", input.defaultValue);
		assertEquals("Your name", input.text);
		assertEquals("public", ((ContactState) state(config, "contact")).visibility);
		assertEquals("0102030405", ((MakeCallState) state(config, "call")).phoneNumber);
		assertEquals("Hi", ((SendSmsState) state(config, "sms")).message);
		assertEquals("https://example.com/", ((OpenUrlState) state(config, "url")).url);
		assertEquals("Hello", ((OpenEmailState) state(config, "mail")).subject);
		assertEquals("back.png", ((RssStreamState) state(config, "rss")).leftImage);
		assertEquals("https://example.com/live", ((MediaStreamState) state(config, "media")).url);
		assertEquals("<b>Bold</b>", ((ShowHtmlState) state(config, "html")).html);
		
		TableEntriesState entries = (TableEntriesState) state(config, "entries");
		assertEquals(2, entries.rows.size());
		assertEquals("9", entries.rows.get(1).cells.get(1).text);
		
		PhoneBookState book = (PhoneBookState) state(config, "book");
		assertEquals("Anna", book.contacts.get(0).firstName);
		assertEquals("anna.png", book.contacts.get(0).picture);
		assertEquals("Zoe", book.contacts.get(1).firstName);
		
		assertNull(state(config, "ignored"));
		assertTrue(state(config, "menu") instanceof SlideMenuState);
		assertTrue(state(config, "news") instanceof PushNewsState);
		assertTrue(state(config, "menu") instanceof FreeLayoutState);
		InterstitialState ad = (InterstitialState) state(config, "ad");
		assertEquals("once", ad.displayMode);
		// A malformed number is passed over like an unknown tag
		assertEquals(0, ad.rootNode.width);
	}
	
	@Test
	public void buildsTheNodeTreeOfALayoutState() {
		AppConfiguration config = header();
		FreeLayoutState frame = (FreeLayoutState) state(config, "frame");
		assertEquals(StateType.STATE_FREE_LAYOUT, frame.type);
		assertEquals("frame.txt", frame.dataSource);
		// parseState adds the state it reads to config.states.
		assertTrue(config.states.contains(frame));
		
		FreeLayoutNode root = (FreeLayoutNode) frame.rootNode;
		assertEquals(1, root.children.size());
		StackNode stack = (StackNode) root.children.get(0);
		// Each node links to its parent node and to the state that owns it.
		assertEquals(root, stack.parent);
		assertEquals(frame, stack.owner);
		assertEquals("#336699", stack.backgroundColor);
		// 75 is the stack's opacity in percent; LayoutScreenTest sees it as alpha 191.
		assertEquals(75, stack.backgroundOpacity);
		assertEquals("#FF0000", stack.borderColor);
		assertEquals(3, stack.borderWidth);
		assertEquals(6, stack.cornerRadius);
		assertEquals(4, stack.margins.bottom);
		assertEquals(5, stack.padding.left);
		assertEquals(2, stack.children.size());
		
		PictureNode picture = (PictureNode) stack.children.get(0);
		assertEquals("banner.png", picture.picture);
		assertEquals("table", picture.action);
		assertEquals(10, picture.margins.left);
		StackNode inner = (StackNode) stack.children.get(1);
		assertEquals("survey", inner.action);
		PictureNode source = (PictureNode) inner.children.get(0);
		assertEquals("ds://photo", source.picture);
		assertEquals(BorderEffect.FADING, source.effect);
		assertEquals(StretchMode.FILL, source.stretchMode);
		// Unlike its stack, this picture node keeps the solid opacity of 100.
		assertEquals(100, source.backgroundOpacity);
		
		GenericNode list = (GenericNode) ((FreeLayoutState) state(config, "list")).rootNode;
		DynamicListNode dynamicList = (DynamicListNode) list.children.get(0);
		// Sort values are read as a list in document order.
		assertEquals("[name, price]", dynamicList.sortValues.toString());
		assertTrue(dynamicList.showSearchBox);
		// The items of an unknown array tag still join the node that holds it
		assertTrue(dynamicList.children.get(0) instanceof TextNode);
		DropDownListNode dropDown = (DropDownListNode) list.children.get(1);
		assertEquals("[Small, Large]", dropDown.values.toString());
		// Values and their actions are parallel lists: Small opens frame and Large opens table.
		assertEquals("[frame, table]", dropDown.valuesActions.toString());
		
		SurveyNode survey = (SurveyNode) ((GenericNode) ((FreeLayoutState) state(config, "survey")).rootNode).children.get(0);
		// The node refers to the survey by the id 7 that the header's survey carries.
		assertEquals(7, survey.surveyId);
		assertEquals("#AA0000", survey.textColor);
	}
}
