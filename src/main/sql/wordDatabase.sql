-- The word database that WordDatabaseHelper copies from the assets on first run.
-- build/resources.sh turns it into target/assets/wordDatabase.db:
--   sqlite3 target/assets/wordDatabase.db < src/main/sql/wordDatabase.sql
-- Ten texts of each kind fill the rows 1 to 100 in turn (row n takes text (n - 1) % 10 + 1).
CREATE TABLE sampleData (serialNo INTEGER PRIMARY KEY, paraStrEasy TEXT, paraStrMedium TEXT, paraStrHard TEXT, wordStr TEXT, charStr TEXT);
CREATE TABLE testRecords (recordID INTEGER PRIMARY KEY AUTOINCREMENT, correctWord TEXT, wrongWord TEXT, typingSpeed TEXT, accuracy TEXT, name TEXT, date TEXT, originalData TEXT, enteredData TEXT, testDuration TEXT, testMode TEXT);

CREATE TEMP TABLE texts (id INTEGER PRIMARY KEY, easy TEXT, medium TEXT, hard TEXT, words TEXT, chars TEXT);
INSERT INTO texts VALUES
(1, 'The sun is up and the sky is blue. We go to the park to play with the dog. The dog runs fast and we run after him. Then we sit on the grass and eat our lunch.',
    'Every morning the baker opens his shop before the streets are busy. He places fresh bread on the shelves, sweeps the floor, and greets the first customers with a warm smile.',
    'Notwithstanding considerable technological advancement, meteorologists acknowledge that forecasting extraordinary atmospheric phenomena remains extraordinarily challenging, particularly regarding unprecedented precipitation.',
    'apple river house green table window garden yellow bottle market pencil summer doctor basket orange winter bridge candle silver forest',
    'a s d f j k l ; a s d f j k l'),
(2, 'My cat likes to sleep in the sun. She naps on the mat all day. At night she wakes up and looks for food. Then she sits by the door and waits for me.',
    'The river winds slowly through the valley, passing small farms and quiet villages. In spring the water rises, and children gather on the banks to watch the boats drift by.',
    'Philosophical inquiries concerning consciousness frequently necessitate interdisciplinary collaboration, incorporating neuroscientific methodologies alongside sophisticated computational modelling of cognitive architectures.',
    'chair music paper little travel castle monkey pocket rabbit flower engine button ladder planet saddle turkey violin wallet yogurt zipper',
    'q w e r t y u i o p q w e r'),
(3, 'We like to read a book at home. The book has a big red bird in it. The bird can sing and fly. We read it each day and then we go to bed.',
    'A small library stands at the corner of the old square. Its wooden shelves hold thousands of books, and the quiet reading room welcomes anyone who wants to learn something new.',
    'Contemporary architectural practitioners increasingly emphasize environmentally sustainable construction, integrating photovoltaic installations, rainwater reclamation systems, and thermally efficient insulation materials.',
    'cloud mirror stone letter purple animal breeze copper desert fabric galaxy hammer island jacket kettle lemon meadow needle oyster parrot',
    'z x c v b n m z x c v b n m'),
(4, 'It is a cold day. I put on my hat and my coat. I walk to the shop to get some milk and bread. Then I walk back home and make a cup of tea.',
    'The mountain trail climbs steadily through pine forests and open meadows. Hikers who reach the summit are rewarded with a wide view of lakes, hills, and distant snowy peaks.',
    'Pharmaceutical researchers meticulously evaluate therapeutic candidates through randomized, double-blind clinical trials, scrutinizing pharmacokinetic characteristics and potential adverse interactions before regulatory approval.',
    'anchor bakery camera dinner eagle farmer guitar helmet insect jungle kitten lizard magnet napkin office pepper quilt rocket sponge tiger',
    'as df jk l; as df jk l; as df'),
(5, 'The kids play ball in the yard. One kid kicks the ball high. It goes over the fence. They all laugh and run to get it back.',
    'Our neighbour grows tomatoes, beans, and herbs in a tidy garden behind her house. Each summer she shares baskets of vegetables with everyone living on the street.',
    'Cryptographic protocols underpinning electronic commerce depend upon computationally intractable mathematical problems, although quantum computing developments could eventually undermine conventional asymmetric encryption.',
    'umbrella valley whistle oxygen yardstick zebra almond blanket cactus dolphin elbow feather ginger harbor igloo jigsaw koala lantern mango nectar',
    'qw er ty ui op qw er ty ui op'),
(6, 'I have a red bike. I ride it to school each day. The road is flat and the trip is short. I lock my bike by the gate and go in.',
    'The museum opened a new exhibition about ancient ships. Visitors can walk through a rebuilt deck, study old maps, and listen to stories told by sailors long ago.',
    'Macroeconomic stabilization policies require careful calibration, since excessively aggressive monetary tightening can precipitate recessionary contractions while insufficient intervention permits persistent inflationary pressures.',
    'orchard pillow quarter ribbon shadow thunder uniform voyage walnut xylophone yarn zenith acorn beacon cobalt dragon ember fossil glacier hollow',
    'zx cv bn m, zx cv bn m, zx cv'),
(7, 'Mom made a cake for my birthday. It had pink icing and six candles. We sang a song and I made a wish. Then we all had a big slice.',
    'A gentle rain fell over the city all afternoon. People hurried along the pavement with umbrellas, while cafes filled with customers sipping hot drinks by the windows.',
    'Biodiversity conservation initiatives must reconcile competing socioeconomic interests, balancing agricultural expansion, infrastructure development, and indigenous land rights against the preservation of fragile ecosystems.',
    'ivory jasmine kingdom lagoon marble nutmeg opal pebble quartz raven saffron tundra urchin velvet willow yonder zephyr amber bramble cinder',
    'the and for you are the and for'),
(8, 'The fish swim in the pond. They are gold and red. We throw them some food. They come up to eat it and then swim down again.',
    'The train left the station exactly on time. Passengers settled into their seats, opened newspapers, and watched the countryside roll past in shades of green and gold.',
    'Linguistic anthropologists document endangered languages, recognizing that each vanishing vocabulary encapsulates irreplaceable ecological knowledge, cultural narratives, and distinctive grammatical structures.',
    'dawn echo fern grove heron indigo juniper kelp lilac moss north ocean prairie quiet reed sparrow thistle upland vine wren',
    'ing ion ent ing ion ent ing ion'),
(9, 'We went to the farm. We saw a cow, a pig and a hen. The hen had five eggs. The farmer let us feed the pig some corn.',
    'On weekends the town market fills with stalls selling cheese, honey, fruit, and handmade crafts. Musicians play near the fountain, and the smell of fresh pastries fills the air.',
    'Neurological rehabilitation programmes leverage neuroplasticity, employing intensive, repetitive task-oriented exercises that encourage cortical reorganization following traumatic brain injuries or cerebrovascular accidents.',
    'arrow bucket cliff drum easel flute goose honey iron jelly kite lamp mint nest oak plum quail rope sand tent',
    'A S D F J K L A S D F J K L'),
(10, 'It is time for bed. I brush my teeth and put on my pajamas. Dad reads me a short story. Then he turns off the light and I go to sleep.',
    'The lighthouse keeper climbs the spiral stairs each evening to light the lamp. Its steady beam sweeps across the dark water, guiding fishing boats safely back to the harbour.',
    'Quantitative epidemiological analyses illuminate transmission dynamics, enabling public health authorities to implement targeted vaccination strategies and evidence-based containment measures during infectious disease outbreaks.',
    'blue crisp dusk frost gold hazel iris jade knoll lake mist noon onyx pine quill rust slate teal umber wave',
    '1 2 3 4 5 6 7 8 9 0 1 2 3');

INSERT INTO sampleData
WITH RECURSIVE seq(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM seq WHERE n < 100)
SELECT n, easy, medium, hard, words, chars FROM seq JOIN texts ON texts.id = (n - 1) % 10 + 1;
